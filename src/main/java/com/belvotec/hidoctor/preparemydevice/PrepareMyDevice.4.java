package com.belvotec.hidoctor.preparemydevice;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.belvotec.hidoctor.HospitalVisits.HospitalDetailsRepository;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.db.CustomerRepository;
import com.belvotec.hidoctor.db.DCRDoctorAdditionInfo;
import com.belvotec.hidoctor.db.DCRDoctorAdditionalInfoRepository;
import com.belvotec.hidoctor.db.DoctorAddressLocationRepository;
import com.belvotec.hidoctor.db.SFCRepository;
import com.belvotec.hidoctor.dcr.doctorVisit.MandatoryCall;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRActivityModel;
import com.belvotec.hidoctor.models.HospitalModel;
import com.belvotec.hidoctor.models.LstAccompanist;
import com.belvotec.hidoctor.models.SFC;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.tourplanner.activity.SFCDoctors;
import com.belvotec.hidoctor.virtualCall.VirtualCallRepository;
import com.belvotec.hidoctor.virtualCall.VirtualMeetingModels;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that fills the local database one data set at a time. Each step starts the next one
 * only from its success callback, so the downloads run strictly in sequence. A failure ends the
 * chain at that step and hands control to enableTryAgain. The order is SFC, customers, inactive
 * customers, location skip counts, additional info, meeting credentials, virtual meeting doctors,
 * prefill details, hospital contacts, business categories, mandatory calls, then chemist contacts.
 */
public class PrepareMyDevice extends AppCompatActivity {

    private static final LogTracer LOG_TRACER = LogTracer.instance(
            PrepareMyDevice.class);

    /**
     * The field initialiser runs during construction, so context is this activity instance.
     * Repositories built from it are bound to the activity rather than to the application.
     */
    Context context = this;
    TextView txtEntityName;
    TextView loadingPercentage;

//----------------------------------------------sfc api calling--------------------------------------
    public void DownloadSFCData() {
        Log.d("SFC", "Start API Call");
        final SFCRepository sfcRepository = new SFCRepository(context);
        sfcRepository.setSFCDataCBListner(new SFCRepository.GetSFCDataAPICB() {
            @Override
            public void GetSFCDataSuccessCB(List<SFC> SFCList) {
                // Progress text is fixed per step rather than computed. It stays at 27% across the
                // additional info, prefill and hospital steps and reaches 28% from business
                // categories on.
                loadingPercentage.setText("25%");
                Log.d("SFC Size", String.valueOf(SFCList.size()));
                // Rows are bulk inserted only when at least one SFC arrived. An empty list still
                // counts as a successful step and the chain carries on to customers.
                if (SFCList != null && SFCList.size() > 0) {
                    sfcRepository.SFCBulkInsert(SFCList, false);
                }
                Log.d("Prepare My Device", "SFC Download Successfully");
                // SFC steps report success and failure under 8. Every customer-related step below
                // reports failure under 9 and shares the same error handling pattern.
                UpdateIsDownloadCompleted(8);
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_SFC downloaded ." + SFCList.size());
                txtEntityName.setText("SFC Downloaded.");
                DownloadCustomersData();
            }

            @Override
            public void GetSFCDataFailureCB(String message) {
                UpdateIsDownloadFailure(8);
                txtEntityName.setText("Error occurred while SFC Downloading..");
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_SFC error .");
                enableTryAgain("Error occurred while SFC Downloading." + "Error:- " + message, "Download SFC", "SFCApi/GetSFCData/");
                Log.d("PMDErrorSFC", String.valueOf(message));
            }
        });
        sfcRepository.GetSFCDataFromAPI(PreferenceUtils.getCompanyCode(context), PreferenceUtils.getUserCode(context), PreferenceUtils.getRegionCode(context));
    }

    /**
     * Alternative first step that loads SFC-tagged doctors instead of plain SFC rows. It reports
     * completion under the same 8, shows the same "SFC Downloaded." text and continues into
     * DownloadCustomersData exactly as DownloadSFCData does.
     */
    public void DownloadSFCTaggedDoctorData() {
        Log.d("SFC", "Start API Call");
        final SFCRepository sfcRepository = new SFCRepository(context);
        sfcRepository.setSFCDoctorDataCBListner(new SFCRepository.GetSFCDoctorDataAPICB() {
            @Override
            public void GetSFCDoctorDataSuccessCB(List<SFCDoctors> SFCDList) {
                loadingPercentage.setText("25%");
                Log.d("SFC Size", String.valueOf(SFCDList.size()));
                // Tagged doctors are inserted only when the list is non-empty. An empty list still
                // lets the chain proceed.
                if (SFCDList != null && SFCDList.size() > 0) {
                    sfcRepository.SFCTaggedDoctorBulkInsert(SFCDList, false);
                }
                Log.d("Prepare My Device", "SFC Download Successfully");
                UpdateIsDownloadCompleted(8);
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_SFC downloaded ." + SFCDList.size());
                txtEntityName.setText("SFC Downloaded.");

                DownloadCustomersData();
            }

            @Override
            public void GetSFCDoctorDataFailureCB(String message) {
                UpdateIsDownloadFailure(8);
                txtEntityName.setText("Error occurred while SFC Downloading..");
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_SFC error .");
                enableTryAgain("Error occurred while SFC Doctors Downloading." + "Error:- " + message, "Download SFC", "GetSfcTaggedDoctors/");
                Log.d("PMDErrorSFC", String.valueOf(message));
            }
        });
        String companyCode = PreferenceUtils.getCompanyCode(context);
        String userCode = PreferenceUtils.getUserCode(context);
        String regionCode = PreferenceUtils.getRegionCode(context);

        LstAccompanist lstAccompanist = new LstAccompanist();
        List<String> arrAccompanist = new ArrayList<>();
        // The accompanist list holds a single entry: the user's own region code followed by a
        // comma. Region "R1" is sent as "R1,". The same shape is built for additional info,
        // prefill details and hospital contacts.
        arrAccompanist.add(PreferenceUtils.getRegionCode(PrepareMyDevice.this) + ",");
        lstAccompanist.setLstAccompanist(arrAccompanist);

        sfcRepository.GetSFCTaggedDoctorDataFromAPI(companyCode, userCode, regionCode, lstAccompanist);
    }

//-----------------------------------------Basic Customers API-----------------------------------------------------------
    public void DownloadCustomersData() {
        txtEntityName.setText("Customer Data Downloading.");
        final CustomerRepository customerRepository = new CustomerRepository(context);
        customerRepository.setGetCustomerDataCBListner(new CustomerRepository.GetCustomerDataCBListner() {
            @Override
            public void GetCustomerDataSuccessCB(List<Customer> customerList) {
                loadingPercentage.setText("26%");
                // The customer list goes to the bulk insert without the empty check used for SFC
                // rows, before the inactive customers are fetched.
                customerRepository.CustomersDataBulkInsert(customerList, false);
                DownloadInActiveCustomersData();
            }

            @Override
            public void GetCustomerDataFailureCB(String message) {
                // Both customer downloads use the same failure id, message text and endpoint
                // label, so the retry prompt looks identical whichever of the two failed.
                UpdateIsDownloadFailure(9);
                txtEntityName.setText("Error occurred while Customer Data Downloading..");
                enableTryAgain("Error occurred while Customer Data With PersonalInfo Downloading." + "Error:- " + message,
                        "Customer Data With Personal Info ", "CustomerApi/GetCustomerData_V59/");
            }
        });
        customerRepository.getCustomerDataWithPersonalInfoFromAPI(PreferenceUtils.getCompanyCode(context), PreferenceUtils.getUserCode(context), PreferenceUtils.getRegionCode(context));
    }

//---------------------------------------Inactive Customers API-----------------------------------------------
    public void DownloadInActiveCustomersData() {
        txtEntityName.setText("Customer Data Downloading.");
        final CustomerRepository customerRepository = new CustomerRepository(context);
        customerRepository.setGetCustomerDataCBListner(new CustomerRepository.GetCustomerDataCBListner() {
            @Override
            public void GetCustomerDataSuccessCB(List<Customer> customerList) {
                loadingPercentage.setText("26%");
                // Inactive customers are stored through their own bulk insert after the active
                // list. The chain then moves to location skip counts.
                customerRepository.InActiveCustomersDataBulkInsert(customerList, false);
                getGeoFencingLocationSkipCount();
            }

            @Override
            public void GetCustomerDataFailureCB(String message) {
                UpdateIsDownloadFailure(9);
                txtEntityName.setText("Error occurred while Customer Data Downloading..");
                enableTryAgain("Error occurred while Customer Data With PersonalInfo Downloading." + "Error:- " + message,
                        "Customer Data With Personal Info ", "CustomerApi/GetCustomerData_V59/");
            }
        });
        // Unlike the other region-scoped calls, this request receives an empty LstAccompanist with
        // no region entry added.
        customerRepository.getInActiveCustomerDataFromAPI_V61(PreferenceUtils.getCompanyCode(context), PreferenceUtils.getUserCode(context), PreferenceUtils.getRegionCode(context), new LstAccompanist());
    }

//----------------------------------------------------Addition Info------------------------------------------
    private void getAdditionalInfoDetails() {
        final DCRDoctorAdditionalInfoRepository dcrDoctorAdditionalInfoRepository = new DCRDoctorAdditionalInfoRepository(PrepareMyDevice.this);
        dcrDoctorAdditionalInfoRepository.setGetAdditionalInfoCB(new DCRDoctorAdditionalInfoRepository.GetAdditionalInfoCB() {
            @Override
            public void getAdditionalInfoSuccessCB(List<DCRDoctorAdditionInfo> dcrDoctorAdditionInfoList) {
                loadingPercentage.setText("27%");
                dcrDoctorAdditionalInfoRepository.AdditionalInfoBulkInsert(dcrDoctorAdditionInfoList, true);
                // Meeting credentials are requested only after the additional info rows are
                // inserted.
                GetVirtualMeetingUserCredentials();
            }

            @Override
            public void getAdditionalInfoFailureCB(String message) {
                UpdateIsDownloadFailure(9);
                txtEntityName.setText("Error occurred while Customer Additional Info Data Downloading..");
                enableTryAgain("Error occurred while Customer Additional Info Data Downloading." + "Error:- " + message,
                        "Customer Additional Info Data ", "CustomerApi/GetCustomerMasterAttributes/");
            }
        });

        LstAccompanist lstAccompanist = new LstAccompanist();
        List<String> arrAccompanist = new ArrayList<>();
        arrAccompanist.add(PreferenceUtils.getRegionCode(PrepareMyDevice.this) + ",");

        lstAccompanist.setLstAccompanist(arrAccompanist);

        dcrDoctorAdditionalInfoRepository.getAdditionalInfoDetails(lstAccompanist);
    }

    // --------------------------------getGeoFencingLocationSkipCount----------------------
    private void getGeoFencingLocationSkipCount() {
        final DoctorAddressLocationRepository locationRepository = new DoctorAddressLocationRepository(this);
        final CustomerRepository customerRepository = new CustomerRepository(PrepareMyDevice.this);

        DoctorAddressLocationRepository.GetGeoFencingLocationSkipCount getGeoFencingLocationSkipCount = new DoctorAddressLocationRepository.GetGeoFencingLocationSkipCount() {
            @Override
            public void getGeoFencingLocationSkipCountSuccessCB(List<Customer> mCustomerList) {
                // Each returned customer has its location skip count written to its local row,
                // keyed by region code and customer code. An empty or null list writes nothing,
                // and the chain continues to additional info either way.
                if (mCustomerList != null && mCustomerList.size() > 0) {
                    for (Customer customer : mCustomerList) {
                        customerRepository.updateLocationSkipCount(customer.getRegion_Code(), customer.getCustomer_Code(), customer.getLocation_skip_count(), 0);
                    }
                }

                // Additional info is fetched only after skip counts are written, so customer rows
                // are updated before attribute data arrives.
                getAdditionalInfoDetails();
            }

            @Override
            public void getGeoFencingLocationSkipCountFailureCB(String message) {
                UpdateIsDownloadFailure(9);
                txtEntityName.setText("Error occurred while Customer Data Downloading..");
                enableTryAgain("Error occurred while Downloading location skip Data." + "Error:- " + message, "GeoFencing Location Skip Count ", "CustomerApi/GeoFencingLocationSkipCount/");
            }
        };

        //Doctor Location Skip Count
        locationRepository.setgetGeoFencingLocationSkipCountCB(getGeoFencingLocationSkipCount);
        // The application context is used for the preference reads here. The division name is
        // trimmed before it is sent.
        locationRepository.getGeoFencingLocationSkipCount(PreferenceUtils.getCompanyCode(getApplicationContext()),
                PreferenceUtils.getUserCode(getApplicationContext()),
                PreferenceUtils.getDivisionName(getApplicationContext()).trim());
    }

    //------------------------------virtual meeting
    private void insertVirtualMeetingDoctorIntoLocal() {
        VirtualCallRepository virtualCallRepository = new VirtualCallRepository(PrepareMyDevice.this);
        VirtualCallRepository.GetSetVirtualApiCall getSetVirtualApiCall = new VirtualCallRepository.GetSetVirtualApiCall() {
            @Override
            public void GetVirtualCallSuccess(List<VirtualMeetingModels> mDoctorLists) {
                if (mDoctorLists != null &&mDoctorLists.size()>0) {
                    // The repository's listener is replaced before the bulk insert. Any callback
                    // the insert raises then reaches this logging-only listener rather than the
                    // outer one, whose success handler would start the prefill download a second
                    // time.
                    virtualCallRepository.setGetSetVirtualApiCall(new VirtualCallRepository.GetSetVirtualApiCall() {
                        @Override
                        public void GetVirtualCallSuccess(List<VirtualMeetingModels> mDoctorList) {
                            Log.d("virtualMeetingDoctor","inserted");
                        }

                        @Override
                        public void GerVirtualCallFailure(String message) {

                        }

                        @Override
                        public void GetVirtualCallApiResponse(APIResponse mAPIResponse) {

                        }
                    });
                    virtualCallRepository.bulkInsertVirtualCallActualDoctors(mDoctorLists,"", "",true);

                }
                // Prefill details are requested whether or not any virtual meeting doctors came
                // back, so an empty or null list does not stop the chain.
                getAdditionalInfoPrefillDetails();
            }

            @Override
            public void GerVirtualCallFailure(String message) {
                UpdateIsDownloadFailure(9);
                txtEntityName.setText("Error occurred while Getting Virtual Doctor.");
                enableTryAgain("Error occurred while getting Virtual Meeting Doctor List ." + "Error:- " + message, "Getting Virtual Meeting Doctor List ", "ZoomApi/GetMeetingActualsDoctorList/");

            }

            @Override
            public void GetVirtualCallApiResponse(APIResponse mAPIResponse) {

            }
        };

        virtualCallRepository.setGetSetVirtualApiCall(getSetVirtualApiCall);
        // The virtual doctor list is requested by company code, company id and user id rather than
        // by region.
        virtualCallRepository.getVirtualDoctorList(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getCompanyId(this), PreferenceUtils.getUserId(this));
    }

    //-----------------------------GetVirtualMeetingUserCredentials
    private void GetVirtualMeetingUserCredentials() {
        final VirtualCallRepository virtualCallRepository = new VirtualCallRepository(PrepareMyDevice.this);
        VirtualCallRepository.GetSetVirtualApiCall getSetVirtualApiCall = new VirtualCallRepository.GetSetVirtualApiCall() {
            @Override
            public void GetVirtualCallApiResponse(APIResponse mAPIResponse) {
                // Only the first result row supplies the meeting user name, password, meeting id
                // and join URL. Further rows are ignored. A null or empty result leaves the stored
                // credentials unchanged, and the chain still continues.
                if (mAPIResponse != null && mAPIResponse.getResult() != null && mAPIResponse.getResult().size() > 0) {
                    List<VirtualMeetingModels> mVirtualMeetingConnectionList = new ArrayList<>();
                    mVirtualMeetingConnectionList = mAPIResponse.getResult();
                    PreferenceUtils.setMeetingUserName(PrepareMyDevice.this, mVirtualMeetingConnectionList.get(0).getProfile_Username());
                    PreferenceUtils.setMeetingConnectIDPassword(PrepareMyDevice.this, mVirtualMeetingConnectionList.get(0).getProfile_Password());
                    PreferenceUtils.setMeetingConnectID(PrepareMyDevice.this, mVirtualMeetingConnectionList.get(0).getPersonal_Meeting_Id());
                    PreferenceUtils.setJoinMeetingConnectURL(PrepareMyDevice.this, mVirtualMeetingConnectionList.get(0).getPersonal_Meeting_URL());
                }
                // The doctor list is fetched after the credentials step has finished, whether or
                // not credentials were stored.
                insertVirtualMeetingDoctorIntoLocal();
            }

            @Override
            public void GerVirtualCallFailure(String message) {
                UpdateIsDownloadFailure(9);
                txtEntityName.setText("Error occurred while Getting Meeting User Credentials..");
                enableTryAgain("Error occurred while Getting virtual Meeting User Credentials." + "Error:- " + message,
                        "Getting virtual Meeting User Credentials ", "ZoomApi/GetMeetingUserCredentials/");
            }

            // This listener only handles the credentials response. The list callback is left empty
            // because only GetMeetingUserCredentials is issued through it.
            @Override
            public void GetVirtualCallSuccess(List<VirtualMeetingModels> mDoctorList) {

            }
        };
        virtualCallRepository.setGetSetVirtualApiCall(getSetVirtualApiCall);
        virtualCallRepository.GetMeetingUserCredentials(PreferenceUtils.getCompanyCode(PrepareMyDevice.this), PreferenceUtils.getCompanyId(PrepareMyDevice.this), PreferenceUtils.getUserId(PrepareMyDevice.this));
    }

    //-----------------------------------------------getAdditionalInfoPrefillDetails--------------------------------------
    private void getAdditionalInfoPrefillDetails() {
        final DCRDoctorAdditionalInfoRepository dcrDoctorAdditionalInfoRepository = new DCRDoctorAdditionalInfoRepository(PrepareMyDevice.this);
        dcrDoctorAdditionalInfoRepository.setGetAdditionalInfoPrefillCB(new DCRDoctorAdditionalInfoRepository.GetAdditionalInfoPrefillCB() {
            @Override
            public void getAdditionalInfoPrefillSuccessCB(List<DCRDoctorAdditionInfo> dcrDoctorAdditionInfoList) {
                loadingPercentage.setText("27%");
                dcrDoctorAdditionalInfoRepository.AdditionalInfoPrefillBulkInsert(dcrDoctorAdditionInfoList, true);
                // Hospital contact data is requested only after the prefill rows are stored.
                getHospitalAndContactDetails();
            }

            @Override
            public void getAdditionalInfoPrefillFailureCB(String message) {
                UpdateIsDownloadFailure(9);
                txtEntityName.setText("Error occurred while Customer Additional Info Prefill Details Downloading..");
                enableTryAgain("Error occurred while getting Additional Info Prefill Details." + "Error:- " + message,
                        "Getting Additional Info Prefill Details ", "CustomerApi/GetInterMediateCustomerMasterAttributeValues");
            }
        });
        LstAccompanist lstAccompanist = new LstAccompanist();
        List<String> arrAccompanist = new ArrayList<>();
        arrAccompanist.add(PreferenceUtils.getRegionCode(PrepareMyDevice.this) + ",");
        lstAccompanist.setLstAccompanist(arrAccompanist);

        dcrDoctorAdditionalInfoRepository.getAdditionalInfoPrefillDetails(lstAccompanist);

    }

    //---------------------------------------------getHospitalAndContactDetails----------------------------------------
    private void getHospitalAndContactDetails() {
        final HospitalDetailsRepository hospitalDetailsRepository = new HospitalDetailsRepository(PrepareMyDevice.this);
        hospitalDetailsRepository.setGetDoctorListCB(new HospitalDetailsRepository.GetDoctorListCB() {
            @Override
            public void GetDoctorListSuccessCB(List<HospitalModel> lstHospital) {
                loadingPercentage.setText("27%");
                hospitalDetailsRepository.insertHospitalDetails(lstHospital, false);
                // Business categories follow the hospital insert. The hospital list is passed
                // straight to the insert without an emptiness check.
                getBusinessCategoryDetails();
            }

            @Override
            public void GetDoctorListFailureCB(String message) {
                UpdateIsDownloadFailure(9);
                txtEntityName.setText("Error occurred while Hospital contact Data Downloading..");
                enableTryAgain("Error occurred while Hospital contact Data Downloading." + "Error:- " + message,
                        "Hospital contact Data Download", "CustomerApi/GetHospitalContactData/");
            }
        });
        LstAccompanist lstAccompanist = new LstAccompanist();
        List<String> arrAccompanist = new ArrayList<>();
        arrAccompanist.add(PreferenceUtils.getRegionCode(PrepareMyDevice.this) + ",");
        lstAccompanist.setLstAccompanist(arrAccompanist);

        hospitalDetailsRepository.getHospitalDetails(lstAccompanist);
    }

    //---------------------------------------getBusinessCategeoryCB-----------------------------------------------------
    private void getBusinessCategoryDetails() {
        final CustomerRepository customerRepository = new CustomerRepository(PrepareMyDevice.this);
        customerRepository.setGetBusinessCategeoryCBListner(new CustomerRepository.GetBusinessCategeoryCBListener() {

            @Override
            public void GetBusinessCategorySuccessCB(List<DCRActivityModel.CustomerBusinessCategory> lstCustomerBusinessCategory) {
                loadingPercentage.setText("28%");
                customerRepository.bulkInsertCustomerBusinessCategory(lstCustomerBusinessCategory, true);
                // Mandatory call details are requested only after business categories are stored.
                getDCRMandatoryCallDetail();
            }

            @Override
            public void GetBusinessCategoryFailureCB(String message) {
                UpdateIsDownloadFailure(9);
                txtEntityName.setText("Error occurred while Business Category Data Downloading..");
                enableTryAgain("Error occurred while Business Category Data Downloading." + "Error:- " + message,
                        "Business Category Data Download", "CustomerApi/CustomerBusinessCategory/");
            }
        });

        // The business category request takes no region or user arguments.
        customerRepository.getCustomerBusinessCategory();
    }

    //--------------------------------------------getDCRMandatoryCallDetail------------------------------------------------
    private void getDCRMandatoryCallDetail() {
        final CustomerRepository customerRepository = new CustomerRepository(PrepareMyDevice.this);
        customerRepository.setGetDCRMandatoryCallCBListner(new CustomerRepository.GetDCRMandatoryCallCBListener() {

            @Override
            public void GetDCRMandatoryCallSuccessCB(List<MandatoryCall> lstManadtoryCall) {
                loadingPercentage.setText("28%");
                // Mandatory call rows are inserted only when the list is non-empty. The chain
                // moves on to chemist contacts in every success case.
                if (lstManadtoryCall!= null && lstManadtoryCall.size() > 0) {
                    customerRepository.bulkInsertDCRCallMandatory(lstManadtoryCall, true);
                }

                getChemistContactDetails();

            }

            @Override
            public void GetDCRMandatoryCallFailureCB(String message) {
                UpdateIsDownloadFailure(9);
                txtEntityName.setText("Error occurred while DCR Mandatory Call Details Data Downloading..");
                enableTryAgain("Error occurred while DCR Mandatory Call Details Data Downloading." + "Error:- " + message,
                        " DCR Mandatory Call Details Data Download", "/DCRMandatoryCall/");
            }
        });

        // The mandatory call request also takes no arguments, so its scope comes from inside the
        // repository.
        customerRepository.getDCRMandatoryCallDetail();
    }
}

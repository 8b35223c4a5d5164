package com.belvotec.hidoctor.preparemydevice;

import android.util.Log;
import android.widget.Toast;
import com.belvotec.hidoctor.API.model.DoctorLocationAddressListDetailModel;
import com.belvotec.hidoctor.API.model.DoctorLocationAddressModel;
import com.belvotec.hidoctor.API.model.PageCountModel;
import com.belvotec.hidoctor.HospitalVisits.HospitalDetailsRepository;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.CustomerRepository;
import com.belvotec.hidoctor.db.DCRDoctorAdditionInfo;
import com.belvotec.hidoctor.db.DCRDoctorAdditionalInfoRepository;
import com.belvotec.hidoctor.db.DPMRepository;
import com.belvotec.hidoctor.db.DoctorAddressLocationRepository;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.HospitalModel;
import com.belvotec.hidoctor.models.LstAccompanist;
import com.belvotec.hidoctor.models.MarketingCampaignModel;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.virtualCall.VirtualCallRepository;
import com.belvotec.hidoctor.virtualCall.VirtualMeetingModels;

import java.util.ArrayList;
import java.util.List;

/**
 * Downloads master data in chained steps: each step starts the next one on success
 * and logs the error on failure.
 */
public class MasterDataDownload extends RootActivity {

    private static final LogTracer LOG_TRACER = LogTracer.instance(MasterDataDownload.class);

    LstAccompanist lstAccompanist;
    int downloadStatus = 0;
    String accompaistRegionCodeStr = "";
    List<String> downloadedACCRegionCode = new ArrayList<>();
    int customerDetailsPageCount = 0;

    private void getGeoFencingLocationSkipCount(final boolean isFromAllDownload) {
        final DoctorAddressLocationRepository doctorAddressLocationRepository = new DoctorAddressLocationRepository(MasterDataDownload.this);
        final CustomerRepository customerRepository = new CustomerRepository(MasterDataDownload.this);
        doctorAddressLocationRepository.setgetGeoFencingLocationSkipCountCB(new DoctorAddressLocationRepository.GetGeoFencingLocationSkipCount() {
            @Override
            public void getGeoFencingLocationSkipCountSuccessCB(List<Customer> GeoFencingLocationSkipList) {
                if(GeoFencingLocationSkipList!=null && GeoFencingLocationSkipList.size() > 0){
                    for (Customer customer: GeoFencingLocationSkipList) {
                        customerRepository.updateLocationSkipCount(customer.getRegion_Code(),customer.getCustomer_Code(),customer.getLocation_skip_count(),0);
                    }
                }

                getAdditionalInfoDetails(isFromAllDownload);
            }

            @Override
            public void getGeoFencingLocationSkipCountFailureCB(String serviceResponse) {
                Toast.makeText(getApplicationContext(),"Error in Data Sync",Toast.LENGTH_SHORT).show();
                insertErrorLogDetails("Error occurred while Downloading location skip Data." + "Error:- " + serviceResponse,
                        "GeoFencing Location Skip Count "
                        , "CustomerApi/GeoFencingLocationSkipCount/"
                        , "Doctor/customer data Download", isFromAllDownload);
            }
        });

        String companyCode = PreferenceUtils.getCompanyCode(getApplicationContext());
        String userCode = PreferenceUtils.getUserCode(getApplicationContext());
        String divisionCode = PreferenceUtils.getDivisionName(getApplicationContext()).trim();
        doctorAddressLocationRepository.getGeoFencingLocationSkipCount(companyCode, userCode, divisionCode);
    }

    private void getAdditionalInfoDetails(final boolean isFromAllDownload) {
        final DCRDoctorAdditionalInfoRepository dcrDoctorAdditionalInfoRepository = new DCRDoctorAdditionalInfoRepository(MasterDataDownload.this);
        dcrDoctorAdditionalInfoRepository.setGetAdditionalInfoCB(new DCRDoctorAdditionalInfoRepository.GetAdditionalInfoCB() {
            @Override
            public void getAdditionalInfoSuccessCB(List<DCRDoctorAdditionInfo> additionalInfoList) {
                dcrDoctorAdditionalInfoRepository.AdditionalInfoBulkInsert(additionalInfoList, true);
                getAdditionalInfoPrefillDetails(isFromAllDownload);
            }

            @Override
            public void getAdditionalInfoFailureCB(String serviceResponse) {
                LOG_TRACER.d("parm error in Customer Download");
                showToast("Download Doctor/Customer Failed", 0);
                insertErrorLogDetails("Error occurred while Customer Additional Info Data Downloading." + "Error:- " + serviceResponse,
                        "Customer Additional Info Data "
                        , "CustomerApi/GetCustomerMasterAttributes/"
                        , "Doctor/customer data Download", isFromAllDownload);
            }
        });
        dcrDoctorAdditionalInfoRepository.getAdditionalInfoDetails(lstAccompanist);
    }

    private void getAdditionalInfoPrefillDetails(final boolean isFromAllDownload) {
        final DCRDoctorAdditionalInfoRepository dcrDoctorAdditionalInfoRepository = new DCRDoctorAdditionalInfoRepository(MasterDataDownload.this);
        dcrDoctorAdditionalInfoRepository.setGetAdditionalInfoPrefillCB(new DCRDoctorAdditionalInfoRepository.GetAdditionalInfoPrefillCB() {
            @Override
            public void getAdditionalInfoPrefillSuccessCB(List<DCRDoctorAdditionInfo> additionalInfoList) {
                dcrDoctorAdditionalInfoRepository.AdditionalInfoPrefillBulkInsert(additionalInfoList, true);
                GetVirtualMeetingUserCredentials(isFromAllDownload);
            }

            @Override
            public void getAdditionalInfoPrefillFailureCB(String serviceResponse) {
                LOG_TRACER.d("parm error in Customer Download");
                showToast("Download Doctor/Customer Failed", 0);
                insertErrorLogDetails("Error occurred while getting Additional Info Prefill Details." + "Error:- " + serviceResponse,
                        "Getting Additional Info Prefill Details "
                        , "CustomerApi/GetInterMediateCustomerMasterAttributeValues"
                        , "Doctor/customer data Download", isFromAllDownload);
            }
        });
        dcrDoctorAdditionalInfoRepository.getAdditionalInfoPrefillDetails(lstAccompanist);
    }


    private void upSyncGeoFencingLocationSkipCount(final boolean isFromAllDownload) {

        final DoctorAddressLocationRepository doctorAddressLocationRepository = new DoctorAddressLocationRepository(MasterDataDownload.this);
        final CustomerRepository customerRepository = new CustomerRepository(getApplicationContext());
        doctorAddressLocationRepository.setInsertGeoFencingLocationSkipCountCB(new DoctorAddressLocationRepository.InsertGeoFencingLocationSkipCount() {
            @Override
            public void insertGeoFencingLocationSkipCountSuccessCB(List<Customer> GeoFencingLocationSkipCountList) {
                if(GeoFencingLocationSkipCountList!=null && GeoFencingLocationSkipCountList.size() > 0){

                   doctorAddressLocationRepository.updateCustomerLocationSkipSyncCode();
                }

                getHospitalAndContactDetails(isFromAllDownload);
            }

            @Override
            public void insertGeoFencingLocationSkipCountFailureCB(String serviceResponse) {
                insertErrorLogDetails("Error occurred while Inserting GeoFencing Location Skip Count ." + "Error:- " + serviceResponse,
                        "Inserting GeoFencing Location Skip Count "
                        , "CustomerApi/InsertGeoFencingLocationSkipCount/"
                        , "Doctor/customer data Download", isFromAllDownload);
            }
        });
        String companyCode = PreferenceUtils.getCompanyCode(MasterDataDownload.this);
        String userCode = PreferenceUtils.getUserCode(MasterDataDownload.this);
        List<DoctorLocationAddressModel> AddressModel = new ArrayList<>();
        List<Customer> GeoFencingLocationSkipCount = customerRepository.getDoctorLocationSkipBasedOnSyncCode();
        if (GeoFencingLocationSkipCount != null && GeoFencingLocationSkipCount.size() > 0) {
            doctorAddressLocationRepository.InsertGeoFencingLocationSkipCount(companyCode, userCode, GeoFencingLocationSkipCount);
        } else {
            getHospitalAndContactDetails(isFromAllDownload);
        }
    }

    private void insertVirtualMeetingDoctorIntoLocal(final boolean isFromAllDownload){
        final VirtualCallRepository virtualCallRepository = new VirtualCallRepository(this);
        virtualCallRepository.setGetSetVirtualApiCall(new VirtualCallRepository.GetSetVirtualApiCall() {
            @Override
            public void GetVirtualCallSuccess(List<VirtualMeetingModels> response) {
                if (response != null && response.size() > 0) {
                    virtualCallRepository.setGetSetVirtualApiCall(new VirtualCallRepository.GetSetVirtualApiCall() {
                        @Override
                        public void GetVirtualCallApiResponse(APIResponse apiResponse) {

                        }

                        @Override
                        public void GetVirtualCallSuccess(List<VirtualMeetingModels> response) {
                            Log.d("virtualMeetingDoctor","inserted");
                        }

                        @Override
                        public void GerVirtualCallFailure(String errorString) {

                        }
                    });
                    virtualCallRepository.bulkInsertVirtualCallActualDoctors(response,"","",true);
                }
                upSyncGeoFencingLocationSkipCount(isFromAllDownload);
            }

            @Override
            public void GetVirtualCallApiResponse(APIResponse apiResponse) {

            }

            @Override
            public void GerVirtualCallFailure(String errorString) {

                insertErrorLogDetails("Error occurred while getting Virtual Meeting Doctor List ." + "Error:- " + errorString,
                        "Getting Virtual Meeting Doctor List "
                        , "ZoomApi/GetMeetingActualsDoctorList/"
                        , "Doctor/customer data Download", isFromAllDownload);
            }
        });
        virtualCallRepository.getVirtualDoctorList(PreferenceUtils.getCompanyCode(this),PreferenceUtils.getCompanyId(this),PreferenceUtils.getUserId(this));
    }

    private void GetVirtualMeetingUserCredentials(final boolean isFromAllDownload){
        VirtualCallRepository virtualCallRepository = new VirtualCallRepository(this);
        virtualCallRepository.setGetSetVirtualApiCall(new VirtualCallRepository.GetSetVirtualApiCall() {
            @Override
            public void GetVirtualCallApiResponse(APIResponse apiResponse) {
               if(apiResponse != null && apiResponse.getResult() != null && apiResponse.getResult().size() > 0){
                   List<VirtualMeetingModels> totalvirtualDetails = new ArrayList<>();
                   totalvirtualDetails = apiResponse.getResult();
                   PreferenceUtils.setMeetingUserName(MasterDataDownload.this,totalvirtualDetails.get(0).getProfile_Username());
                   PreferenceUtils.setMeetingConnectIDPassword(MasterDataDownload.this,totalvirtualDetails.get(0).getProfile_Password());
                   PreferenceUtils.setMeetingConnectID(MasterDataDownload.this,totalvirtualDetails.get(0).getPersonal_Meeting_Id());
                   PreferenceUtils.setJoinMeetingConnectURL(MasterDataDownload.this,totalvirtualDetails.get(0).getPersonal_Meeting_URL());;
               }
               insertVirtualMeetingDoctorIntoLocal(isFromAllDownload);
            }

            @Override
            public void GerVirtualCallFailure(String errorString) {
                insertErrorLogDetails("Error occurred while Getting virtual Meeting User Credentials." + "Error:- " + errorString,
                        "Getting virtual Meeting User Credentials "
                        , "ZoomApi/GetMeetingUserCredentials/"
                        , "Doctor/customer data Download", isFromAllDownload);
            }

            @Override
            public void GetVirtualCallSuccess(List<VirtualMeetingModels> response) {

            }
        });
        virtualCallRepository.GetMeetingUserCredentials(PreferenceUtils.getCompanyCode(this),PreferenceUtils.getCompanyId(this),PreferenceUtils.getUserId(this));
    }

    private void getHospitalAndContactDetails(final boolean isFromAllDownload) {

        HospitalDetailsRepository hospitalDetailsRepository = new HospitalDetailsRepository(MasterDataDownload.this);
        hospitalDetailsRepository.setGetDoctorListCB(new HospitalDetailsRepository.GetDoctorListCB() {
            @Override
            public void GetDoctorListSuccessCB(List<HospitalModel> hospitalList) {
                hospitalDetailsRepository.insertHospitalDetails(hospitalList, true);
                DoctorAddressLocationRepository repo = new DoctorAddressLocationRepository(MasterDataDownload.this);
                String syncCode = "0";
                List<DoctorLocationAddressListDetailModel> AddressModel = new ArrayList<>();
                AddressModel = repo.getCustomerAddressDataFromSyncCode(syncCode);
                if (AddressModel.size() > 0) {
                    upSyncCustomerAddressDetails(isFromAllDownload);
                } else {
                    DownloadCustomerGeoFencingPageCount(isFromAllDownload);
                }
            }

            @Override
            public void GetDoctorListFailureCB(String serviceResponse) {
                hideProgressDialog();
                showToast("Download Doctor/Customer Failed", 0);
                insertErrorLogDetails("Error occurred while Hospital contact Data Downloading." + "Error:- " + serviceResponse,
                        "Hospital contact Data Download"
                        , "CustomerApi/GetHospitalContactData/"
                        , "Doctor/customer data Download", isFromAllDownload);
            }
        });
        hospitalDetailsRepository.getHospitalDetails(lstAccompanist);
    }

    private void upSyncCustomerAddressDetails(final boolean isFromAllDownload) {
        DoctorAddressLocationRepository DoctorAddressRepository = new DoctorAddressLocationRepository(MasterDataDownload.this);
        String syncCode = "0";
        List<DoctorLocationAddressListDetailModel> AddressModel = new ArrayList<>();
        AddressModel = DoctorAddressRepository.getCustomerAddressDataFromSyncCode(syncCode);
        DoctorAddressRepository.setCustomerDetailsUpSyncCB(new DoctorAddressLocationRepository.CustomerDetailsUpSyncCB() {
            @Override
            public void customerDetailsUpSyncSuccessCB(String serviceResponse) {
                DownloadCustomerGeoFencingPageCount(isFromAllDownload);
            }

            @Override
            public void customerDetailsUpSyncFailureCB(String serviceResponse) {
                hideProgressDialog();
                Log.d("Error-CustomerRep", "" + serviceResponse);
                showToast("Update Customer Status Failed", 0);
                downloadStatus = 0;
                insertErrorLogDetails("Error occurred while upSync Customer Address." + "Error:- " + serviceResponse,
                        "upSync Customer Address"
                        , "CustomerApi/UpdateCustomerGpsData_V1/"
                        , "Doctor/customer data Download", isFromAllDownload);
            }
        });
        DoctorAddressRepository.upSyncCustomerAddressDetails(PreferenceUtils.getCompanyCode(MasterDataDownload.this), PreferenceUtils.getUserCode(MasterDataDownload.this), AddressModel);
    }

    private void DownloadCustomerGeoFencingPageCount(final boolean isFromAllDownload) {
        final DoctorAddressLocationRepository doctorAddressLocationRepository = new DoctorAddressLocationRepository(MasterDataDownload.this);
        doctorAddressLocationRepository.setCustomerDetailsPageCountCB(new DoctorAddressLocationRepository.CustomerDetailsPageCountCB() {
            @Override
            public void customerDetailsPageCountSuccessCB(final List<PageCountModel> pageCountModels) {
                doctorAddressLocationRepository.deleteCustomerAddress(downloadedACCRegionCode);
                if (pageCountModels != null && pageCountModels.size() > 0) {
                    if (pageCountModels.get(0).getNo_Of_Pages() > 0) {
                        customerDetailsPageCount = 1;
                        if (customerDetailsPageCount <= pageCountModels.get(0).getNo_Of_Pages()) {
                            final DoctorAddressLocationRepository doctorAddressLocationRepository = new DoctorAddressLocationRepository(MasterDataDownload.this);
                            doctorAddressLocationRepository.setCustomerLatLongDetailsCB(new DoctorAddressLocationRepository.CustomerLatLongDetailsCB() {
                                @Override
                                public void customerLatLongDetailsSuccessCB(List<DoctorLocationAddressModel> customerList) {
                                    doctorAddressLocationRepository.setCustomerDetailInsertionInterface(new DoctorAddressLocationRepository.CustomerDetailInsertionInterface() {
                                        @Override
                                        public void customerDetailInsertionInterfaceSuccess(int status) {
                                            // Download the next page until the last page has been stored
                                            if (customerDetailsPageCount == pageCountModels.get(0).getNo_Of_Pages()) {
                                                UpdateIsDownloadCompleted(9);
                                                getLastSyncDate();
                                                downloadAllMarketingCampaignDetails(isFromAllDownload);

                                            } else {
                                                customerDetailsPageCount = customerDetailsPageCount + 1;
                                                doctorAddressLocationRepository.getLatLongLocationData(PreferenceUtils.getCompanyCode(MasterDataDownload.this), accompaistRegionCodeStr, customerDetailsPageCount);
                                            }
                                        }

                                        @Override
                                        public void customerDetailInsertionInterfaceFailure(String serviceResponse) {

                                        }
                                    });
                                    doctorAddressLocationRepository.addCustomerAddressDetailsWithCallback(customerList);
                                }

                                @Override
                                public void customerLatLongDetailsFailureCB(String serviceResponse) {
                                    hideProgressDialog();
                                    Toast.makeText(MasterDataDownload.this, "Error Occurred, Please try again.", Toast.LENGTH_SHORT).show();
                                    insertErrorLogDetails("Error occurred while Downloading GeoFencing Customer Gps Data." + "Error:- " + serviceResponse,
                                            " GeoFencing Customer Gps Data"
                                            , "CustomerApi/CustomerGpsData/V2/"
                                            , "Doctor/customer data Download", isFromAllDownload);
                                }
                            });
                            doctorAddressLocationRepository.getLatLongLocationData(PreferenceUtils.getCompanyCode(MasterDataDownload.this), accompaistRegionCodeStr, customerDetailsPageCount);
                        }

                    } else {
                        UpdateIsDownloadCompleted(9);
                        getLastSyncDate();
                        downloadAllMarketingCampaignDetails(isFromAllDownload);
                    }
                } else {
                    UpdateIsDownloadCompleted(9);
                    getLastSyncDate();
                    downloadAllMarketingCampaignDetails(isFromAllDownload);
                }
            }

            @Override
            public void customerDetailsPageCountFailureCB(String serviceResponse) {
                hideProgressDialog();
                Toast.makeText(MasterDataDownload.this, "Error Occurred, Please try again.", Toast.LENGTH_SHORT).show();
                insertErrorLogDetails("Error occurred while Downloading GeoFencing Customer Details Page Count." + "Error:- " + serviceResponse,
                        " GeoFencing Customer Details Page Count"
                        , "CustomerApi/CustomerGpsDataCount/"
                        , "Doctor/customer data Download", isFromAllDownload);
            }
        });
        doctorAddressLocationRepository.getGeoFencingCustomerDetailsPageCount(PreferenceUtils.getCompanyCode(MasterDataDownload.this), accompaistRegionCodeStr);

    }


    private void downloadAllMarketingCampaignDetails(final boolean isFromAllDownload) {
        final DPMRepository dpmRepository = new DPMRepository(MasterDataDownload.this);
        dpmRepository.SetGetMCAllDetailsDataListener(new DPMRepository.GetMarketingCampaignDetails() {

            @Override
            public void getMCAllDetailSuccessCB(List<MarketingCampaignModel> listMCAllDetails) {

                if (listMCAllDetails != null && listMCAllDetails.size() > 0) {
                    dpmRepository.SetGetPDMSubmitDataListener(new DPMRepository.GetPDMSubmitAPIListenerCB() {
                        @Override
                        public void getPDMSubmitSuccessCB(String response) {
                            downloadAllDivisionDetails(isFromAllDownload);
                        }

                        @Override
                        public void getPDMSubmitFailureCB(String response) {
                            downloadAllDivisionDetails(isFromAllDownload);
                        }
                    });

                    dpmRepository.insertMstMCAllDetails(listMCAllDetails);

                } else {
                    downloadAllDivisionDetails(isFromAllDownload);
                }
            }

            @Override
            public void getMCAllDetailsFailureCB(String serviceResponse) {
                insertErrorLogDetails("Error occurred while Customer All Marketing Campaign Details Downloading." + "Error:- " + serviceResponse,
                        "Customer All Marketing Campaign Details Download"
                        , "CustomerApi/GetAllCMEAndMCDetails/"
                        , "Doctor/customer data Download", isFromAllDownload);
                downloadAllDivisionDetails(isFromAllDownload);
            }
        });
        dpmRepository.getAllMarketingCampaignDetails();
    }
}

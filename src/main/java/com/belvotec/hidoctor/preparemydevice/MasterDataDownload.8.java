package com.belvotec.hidoctor.preparemydevice;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.belvotec.hidoctor.API.model.AccompanistListModel;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.common.FileDownloader;
import com.belvotec.hidoctor.db.AccompanistRepository;
import com.belvotec.hidoctor.db.CampaignPlannerRepository;
import com.belvotec.hidoctor.db.CompanyRepository;
import com.belvotec.hidoctor.db.DetailedProductsRepository;
import com.belvotec.hidoctor.db.DigitalAssetRepository;
import com.belvotec.hidoctor.db.DivisionDetailRepository;
import com.belvotec.hidoctor.db.DownloadAccompanistRepository;
import com.belvotec.hidoctor.db.PrepareMyDeviceRepository;
import com.belvotec.hidoctor.db.UserRepository;
import com.belvotec.hidoctor.models.CPDoctors;
import com.belvotec.hidoctor.models.CPSFC;
import com.belvotec.hidoctor.models.Company;
import com.belvotec.hidoctor.models.DetailedProducts;
import com.belvotec.hidoctor.models.DigitalAssets;
import com.belvotec.hidoctor.models.DivisionDetail;
import com.belvotec.hidoctor.models.DivisionParameter;
import com.belvotec.hidoctor.models.LstAccompanist;
import com.belvotec.hidoctor.models.TPParameterV61;
import com.belvotec.hidoctor.models.User;
import com.belvotec.hidoctor.models.UserAuthentication;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen-side download steps. Each step registers a callback, then calls its API. Only a success
 * callback starts the next step; a failure callback logs the error and ends the chain there.
 */
public class MasterDataDownload extends RootActivity {
    DownloadAccompanistRepository mDownloadAccompanistRepository;
    PrepareMyDeviceRepository prepareMyDeviceRepository;
    /**
     * When false, the step that finishes reports the sync date and closes the progress dialog
     * itself. When true, the chain moves on to the next download instead.
     */
    boolean isAllDownload = false;

    /**
     * Set back to 0 whenever a chain finishes or fails, so it is 0 again once no download is
     * running.
     */
    int downloadStatus = 0;
    private static final LogTracer LOG_TRACER = LogTracer.instance(MasterDataDownload.class);
    LstAccompanist lstAccompanist;
    /**
     * Only the first entry is read, for its request id.
     */
    List<LstAccompanist> selectdedAccopanistRegionCode = new ArrayList<>();
    String lbl_Beat_Patch;

    /**
     * Chain: CP SFC, then CP doctors, then accompanist data. lstAccompanist must be set before
     * this is called, because it is passed straight to the API. A failure here means the doctors
     * and accompanist steps never run.
     */
    public void DownloadCPSFCAcc() {

        final CampaignPlannerRepository campaignPlannerRepository = new CampaignPlannerRepository(getApplicationContext());
        campaignPlannerRepository.SetGetCampaignPlannerSFCAPICB(new CampaignPlannerRepository.GetCampaignPlannerSFCAPICB() {
            @Override
            public void GetCampaignPlannerSFCSuccessCB(List<CPSFC> lstcpsfc) {
                Log.d("CPSFC--->>>>", String.valueOf("" + lstcpsfc.size()));
                campaignPlannerRepository.CPSFCBulkInsert(lstcpsfc,false);
                Log.d("Prepare My Device", "CPSFC Download Successfully");
                // This runs after the bulk insert, so the rows just written are included in the
                // update.
                campaignPlannerRepository.updateCPIdinCPSFCTable();
                // Reached only on success, so doctors are never fetched without the SFC rows.
                DownloadCPDoctrosAcc();
            }

            @Override
            public void GetCampaingPlannerSFCFailureCB(String error) {
                Log.d("PMDErrorCPSFC", "" + error);
                insertErrorLogDetails("Error occurred while CampaignPlanner SFC ACC Data Downloading.Error:- " + error, " CampaignPlanner SFC ACC", "CampaignPlannerApi/GetCampaignPlannerSFC_V61/", "Beat/Patch data Download", isAllDownload);
            }
        });

        campaignPlannerRepository.GetCampaignPlannerSFCFromAPI_V61(PreferenceUtils.getCompanyCode(getApplicationContext()), PreferenceUtils.getUserCode(getApplicationContext()), PreferenceUtils.getRegionCode(getApplicationContext()), lstAccompanist);


    }

    public void DownloadCPDoctrosAcc() {
        final CampaignPlannerRepository campaignPlannerRepository = new CampaignPlannerRepository(getApplicationContext());
        campaignPlannerRepository.SetGetCampaignPlannerDoctorsAPICB(new CampaignPlannerRepository.GetCampaignPlannerDoctorsAPICB() {
            @Override
            public void GetCampaignPlannerDoctorsSuccessCB(List<CPDoctors> lstcpDoctors) {
                Log.d("CP Doctors->>>>", String.valueOf("" + lstcpDoctors.size()));
                campaignPlannerRepository.CPDoctorsBulkInsert(lstcpDoctors,false);
                campaignPlannerRepository.updateCPIdinCPDoctrosTable();
                Log.d("Prepare My Device", "CPDoctros Download Successfully");
                // With no selected accompanist entry, the CP-downloaded flag is not set, but the
                // step still counts as complete below.
                if (selectdedAccopanistRegionCode != null && selectdedAccopanistRegionCode.size() > 0) {
                    mDownloadAccompanistRepository.UpdateDownloadComplete("Accompanist_CP_Downloaded", selectdedAccopanistRegionCode.get(0).getRequest_Id());
                }
                UpdateIsDownloadCompleted(5);
                // Both branches reset the status and close the dialog. The accompanist download at
                // the end then runs after the dialog has been hidden.
                if (!isAllDownload) {
                    downloadStatus = 0;
                    String lastSyncDate = prepareMyDeviceRepository.getLastSyncDate(5);
                    sendSelectedMasterDataToServer("Beat/Patch Details", lastSyncDate);
                    showToast(lbl_Beat_Patch + " and TP Download Completed", Toast.LENGTH_SHORT);
                    hideProgressDialog();
                } else {

                    downloadStatus = 0;
                    showToast("Download Completed", Toast.LENGTH_SHORT);
                    hideProgressDialog();
                }
                // Always passed false, so the holiday download in the accompanist callback is
                // never started from this path.
                DownloadAccompanistDataV61(false);
            }

            @Override
            public void GetCampaingPlannerDoctorsFailureCB(String error) {
                Log.d("PMDErrorCPDoc", "" + error);
                insertErrorLogDetails("Error occurred while CampaignPlanner Doctor ACC Data Downloading.Error:- " + error, " CampaignPlanner Doctor ACC", "CampaignPlannerApi/GetCampaignPlannerDoctors_V61/", "Beat/Patch data Download", isAllDownload);
            }
        });

        campaignPlannerRepository.GetCampaignPlannerDoctorsFromAPI_V61(PreferenceUtils.getCompanyCode(getApplicationContext()), PreferenceUtils.getUserCode(getApplicationContext()), PreferenceUtils.getRegionCode(getApplicationContext()), lstAccompanist);

    }

    /**
     * Two flags are in play. isFromDownloadAll picks the holiday continuation; the isAllDownload
     * field picks the sync report or the SFC step.
     */
    private void DownloadAccompanistDataV61(final boolean isFromDownloadAll) {
        final AccompanistRepository accompanistRepository = new AccompanistRepository(getApplicationContext());
        accompanistRepository.SetGetAccompanistListDataListner(new AccompanistRepository.GetAccompanistListDataAPIListnerCB() {
            @Override
            public void getAccompanistListDataSuccessCB(List<AccompanistListModel> lstAccompanistListModel) {
                // Only the first element of the response is read. A null or empty response inserts
                // nothing, but the step is still marked complete.
                if (lstAccompanistListModel != null && !lstAccompanistListModel.isEmpty() && lstAccompanistListModel.get(0).getLstusermodel() != null) {
                    accompanistRepository.AccompanistListModelBulkInsert(lstAccompanistListModel.get(0).getLstusermodel());

                }
                if (lstAccompanistListModel != null && !lstAccompanistListModel.isEmpty() && lstAccompanistListModel.get(0).getLstCustomer() != null) {
                    accompanistRepository.Region_Entity_Count_BulkInsert(lstAccompanistListModel.get(0).getLstCustomer());
                }
                Log.d("Master Data Download", "Accompanist Data Download Successfully");
                UpdateIsDownloadCompleted(38);
                getLastSyncDate();

                if (!isAllDownload) {
                    // Roles 0 and 1 go on with the SFC data download
                    if (PreferenceUtils.getRole(getApplicationContext()) != 1 && PreferenceUtils.getRole(getApplicationContext()) != 0) {
                        // For other roles the accompanist download is the last step, so it is
                        // reported under the "SFC & Accompanist Data" sync date.
                        downloadStatus = 0;
                        String lastSyncDate = prepareMyDeviceRepository.getLastSyncDate(8);
                        sendSelectedMasterDataToServer("SFC & Accompanist Data", lastSyncDate);
                        hideProgressDialog();
                        showToast("Download SFC & Acompanist data completed", Toast.LENGTH_SHORT);
                    } else {
                        AllDataDownload("Download_SFC_Data");
                    }
                }
                if (isFromDownloadAll) {
                    // The completion flag is set before the holiday download starts, so it stays
                    // set even if that download fails.
                    prepareMyDeviceRepository.UpdateIsDownloadComplete(8);
                    DownloadHolidayDetails(isFromDownloadAll);
                }

            }

            @Override
            public void getAccompanistListDataFailureCB(String error) {
                Log.d("Error-AccompanistData", "" + error);
                hideProgressDialog();
                showToast("Download Accompanist Data Failed", Toast.LENGTH_SHORT);
                insertErrorLogDetails("Error occurred while Accompanist Downloading.Error:- " + error, "Download Accompanist data", "DCRHeaderApi/GetAccompanistData_V62/", "Beat/Patch data Download", isAllDownload);
            }
        });
        accompanistRepository.getAccompanistDataV62FromAPI(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this), PreferenceUtils.getRegionCode(this));

    }

    /**
     * Builds a TP request covering the TP month from DateHelper's start date to its end date.
     * TPStatus "ALL" means statuses are not filtered.
     */
    private TPParameterV61 getTPParameter61() {
        TPParameterV61 mTpParameterV61 = new TPParameterV61();
        mTpParameterV61.CompanyCode = PreferenceUtils.getCompanyCode(MasterDataDownload.this);
        mTpParameterV61.UserCode = PreferenceUtils.getUserCode(MasterDataDownload.this);
        mTpParameterV61.RegionCode = PreferenceUtils.getRegionCode(MasterDataDownload.this);
        mTpParameterV61.StartDate = DateHelper.getTPMonthStartDateForAPI();
        mTpParameterV61.EndDate = DateHelper.getTPMonthEndDateForAPI();
        mTpParameterV61.TPStatus = "ALL";
        return mTpParameterV61;
    }

    /**
     * Chain: detailed products, then own-region divisions, then accompanist-region divisions, then
     * asset-product mappings. Any failure stops it and resets downloadStatus.
     */
    public void DownloadDetailedProductsAcc(final boolean isFromAllDownload) {
        final DetailedProductsRepository detailedProductsRepository = new DetailedProductsRepository(this);
        detailedProductsRepository.setGetDetailProductsCBListner(new DetailedProductsRepository.GetDetailProductsCBListner() {
            @Override
            public void getDetailProductsSuccessCB(List<DetailedProducts> lstDetailedProductsResponse) {
                // An empty response keeps existing rows, and the chain still continues.
                if (lstDetailedProductsResponse != null && lstDetailedProductsResponse.size() > 0) {
                    detailedProductsRepository.DetailProductBulkInsert(lstDetailedProductsResponse, true);
                }
                UpdateIsDownloadCompleted(15);
                DownloadDivisionDetails(isFromAllDownload);
            }

            @Override
            public void getDetailProductsFailureCB(String message) {
                LOG_TRACER.d("parm error in Detail Product Download " + message);
                hideProgressDialog();
                Log.d("Error-CustomerRep", "" + message);
                showToast("Download Detail Product Failed", Toast.LENGTH_SHORT);
                insertErrorLogDetails("Error occurred while Detailed Product Data Acc Downloading.Error:- " + message, " Detailed Product Data Acc Download", "Product/Region/GetAccSaleProductsForSKU/", "Product data Download", isFromAllDownload);
                downloadStatus = 0;
            }
        });
        detailedProductsRepository.GetDetailedProductDataAcc(lstAccompanist);


    }

    /**
     * Own-region division details. Existing rows for that region are replaced only when the
     * response has rows. An empty response leaves the old rows in place and still moves on.
     */
    public void DownloadDivisionDetails(final boolean isFromAllDownload) {

        final DivisionDetailRepository divisionDetailRepository = new DivisionDetailRepository(this);
        divisionDetailRepository.SetDivisionDetailsCB(new DivisionDetailRepository.getDivisionDetailsCB() {
            @Override
            public void getDivisionDetailsSuccessCB(List<DivisionDetail> lstDivisionDetail) {
                if (lstDivisionDetail != null && lstDivisionDetail.size() > 0) {
                    List<String> regionCodeList = new ArrayList<>();
                    regionCodeList.add(PreferenceUtils.getRegionCode(MasterDataDownload.this));
                    // The delete runs before the insert, so rows for this region that the server
                    // no longer returns are dropped.
                    divisionDetailRepository.deleteDivisionDetailsBasedOnRegionCodes(regionCodeList);
                    divisionDetailRepository.DivisionDetailBulkInsert(lstDivisionDetail, true);
                }
                UpdateIsDownloadCompleted(43);
                DownloadDivisionDetailsAcc(isFromAllDownload);
            }

            @Override
            public void getDivisionDetailsFailureCB(String message) {
                LOG_TRACER.d("parm error in Detail Product Download " + message);
                hideProgressDialog();
                Log.d("Error-CustomerRep", "" + message);
                showToast("Download Detail Product Failed", Toast.LENGTH_SHORT);
                insertErrorLogDetails("Error occurred while Division Details Downloading.Error:- " + message, " Division Details Download", "Division/Region/Details", "Product data Download", isFromAllDownload);
                downloadStatus = 0;
            }
        });

        DivisionParameter mDivisionParameter = new DivisionParameter();
        mDivisionParameter.CompanyCode = PreferenceUtils.getCompanyCode(this);
        mDivisionParameter.Entity_Type = 1;
        mDivisionParameter.Entity_Code = PreferenceUtils.getRegionCode(this);
        // Own-region form: the region is in Entity_Code and the list is left empty. The
        // accompanist variant below does the reverse.
        mDivisionParameter.lstEntity_Code = new ArrayList<>();

        divisionDetailRepository.GetDivisionDetailsFromAPI(mDivisionParameter);

    }

    public void DownloadDivisionDetailsAcc(final boolean isFromAllDownload) {

        final DivisionDetailRepository divisionDetailRepository = new DivisionDetailRepository(this);
        divisionDetailRepository.SetDivisionDetailsCB(new DivisionDetailRepository.getDivisionDetailsCB() {
            @Override
            public void getDivisionDetailsSuccessCB(List<DivisionDetail> lstDivisionDetail) {
                if (lstDivisionDetail != null && lstDivisionDetail.size() > 0) {
                    // This deletes only rows for the accompanist region codes; own-region rows
                    // written by the previous step stay. lstAccompanist must be non-null here and
                    // in the request below.
                    divisionDetailRepository.deleteDivisionDetailsBasedOnRegionCodes(lstAccompanist.getLstAccompanist());
                    divisionDetailRepository.DivisionDetailBulkInsert(lstDivisionDetail, false);
                }
                // Continues even when the response is empty.
                downLoadAssetProductsFromProductDownload(isFromAllDownload);

            }

            @Override
            public void getDivisionDetailsFailureCB(String message) {
                LOG_TRACER.d("parm error in Detail Product Download " + message);
                hideProgressDialog();
                Log.d("Error-CustomerRep", "" + message);
                showToast("Download Detail Product Failed", Toast.LENGTH_SHORT);
                insertErrorLogDetails("Error occurred while Division Details Downloading.Error:- " + message, "Acc Division Details Download", "Division/Region/Details", "Product data Download", isFromAllDownload);
                downloadStatus = 0;
            }
        });

        DivisionParameter mDivisionParameter = new DivisionParameter();
        mDivisionParameter.CompanyCode = PreferenceUtils.getCompanyCode(this);
        // Accompanist form: region codes travel in the list instead of Entity_Code.
        mDivisionParameter.lstEntity_Code = lstAccompanist.getLstAccompanist();
        mDivisionParameter.Entity_Type = 1;
        mDivisionParameter.Entity_Code = "";
        divisionDetailRepository.GetDivisionDetailsFromAPI(mDivisionParameter);

    }

    /**
     * This parameter shadows the field of the same name. Both callbacks below read the parameter,
     * not the field.
     */
    private void downLoadAssetProductsFromProductDownload(final boolean isAllDownload) {
        final DigitalAssetRepository digitalAssetRepository = new DigitalAssetRepository(this);
        digitalAssetRepository
                .setGetDigitalAssetAPIListenerCB(new DigitalAssetRepository.GetDigitalAssetAPIListenerCB() {
                    @Override
                    public void getDigitalAssetDataSuccessCB(
                            List<DigitalAssets> lstDigitalAssets) {
                        if (lstDigitalAssets != null
                                && lstDigitalAssets.size() > 0) {
                            digitalAssetRepository
                                    .DAAssetMappingProductsBulkInsert(lstDigitalAssets);
                        }
                        Log.d("parm DIGITAL_HEADER", "DownloadSuccessfully");

                        // A product-only download ends here with a sync report. A full download
                        // goes on to the CP header step instead.
                        if (!isAllDownload) {
                            String lastSyncDate = prepareMyDeviceRepository.getLastSyncDate(15);
                            sendSelectedMasterDataToServer("Product Data", lastSyncDate);
                            hideProgressDialog();
                            showToast("Download Product data completed", Toast.LENGTH_SHORT);
                        }
                        // Recorded in both cases before the branch below, so the CP header step
                        // starts only after this step is marked complete.
                        UpdateIsDownloadCompleted(43);
                        getLastSyncDate();
                        if (isAllDownload) {
                            DownloadAllCPHeaderAcc();
                        }


                    }

                    @Override
                    public void getDigitalAssetDataFailureCB(String message) {
                        hideProgressDialog();
                        Log.d("Error-Digital Assets", "" + message);
                        showToast("Digital Assets Product Download Failed", Toast.LENGTH_SHORT);
                        downloadStatus = 0;
                        insertErrorLogDetails("Error occurred while Asset Products Downloading.Error:- " + message, " Asset Products Download", "Asset/Product/MappingDetails/", "Product data Download", isAllDownload);
                    }
                });

        digitalAssetRepository.getAssetProductsList(PreferenceUtils
                .getCompanyCode(this));
    }

    /**
     * Refreshes division, joining and password-type preferences from the authentication response,
     * then fetches the company logo. Every outcome except an authentication failure ends in
     * UpdateMasterDataDownloadStatusAPI. A failure shows a toast and stops.
     */
    void getUserDetails() {
        UserRepository mUserRepository = new UserRepository(this);
        mUserRepository.setListner(new UserRepository.UserAuthenticationAPICallBackListner() {
            @Override
            public void getCheckUserAuthenticationSuccessCB(List<User> lstUser) {
                if (lstUser != null && lstUser.size() > 0) {
                    PreferenceUtils.setDivisionName(MasterDataDownload.this, lstUser.get(0).getDivision_Name());
                    PreferenceUtils.setRegionDivisionName(MasterDataDownload.this, lstUser.get(0).getRegion_Division_Name());
                    PreferenceUtils.setDivisionCode(MasterDataDownload.this, lstUser.get(0).getDivision_Code());
                    PreferenceUtils.setRegionDivisionCode(MasterDataDownload.this, lstUser.get(0).getRegion_Division_Code());
                    PreferenceUtils.setConfirmationDate(MasterDataDownload.this, lstUser.get(0).getConfirmation_Date());
                    PreferenceUtils.setDateOfJoining(MasterDataDownload.this, lstUser.get(0).getDate_of_Joining());
                    // Empty values are skipped, so a previously stored password type is kept.
                    if (!TextUtils.isEmpty(lstUser.get(0).getPassword_Type())) {
                        PreferenceUtils.setPasswordType(MasterDataDownload.this, lstUser.get(0).getPassword_Type());
                    }
                    try {
                        if (!TextUtils.isEmpty(lstUser.get(0).getDivision_Code())) {
                            // Division_Code may hold several comma-separated codes. Only a single
                            // code gets a division logo. That path uses the company URL twice, as
                            // host and as file-name prefix, joined to the trimmed code with "_"
                            // and ending in ".jpg". Two or more codes fall back to the company
                            // logo.
                            String[] arrDivisionCode = lstUser.get(0).getDivision_Code().split(",");
                            if (arrDivisionCode.length == 1) {
                                String companyUrl = "https://" + PreferenceUtils.getCompanyUrl(MasterDataDownload.this) + "/Images/Company_Logo/" + PreferenceUtils.getCompanyUrl(MasterDataDownload.this) + "_" + arrDivisionCode[0].toString().trim() + ".jpg";
                                downloadLogo(companyUrl);
                            } else {
                                downloadCompanyLogo();
                            }
                        } else {
                            downloadCompanyLogo();
                        }
                    } catch (Exception e) {
                        UpdateMasterDataDownloadStatusAPI();
                    }
                } else {
                    UpdateMasterDataDownloadStatusAPI();
                }
            }

            @Override
            public void getCheckUserAuthenticationFailureCB(String message) {
                insertErrorLogDetails("Error occurred while Check User Authentication.Error:- " + message, "Check User Authentication", "User/Authentication/V3", " DownLoadAllMasterData", isAllDownload);
                hideProgressDialog();
                showToast("Download All Master Data Failed.Please try again later.", Toast.LENGTH_SHORT);
            }
        });
        UserAuthentication mUserAuthentication = new UserAuthentication();
        mUserAuthentication.CompanyCode = PreferenceUtils.getCompanyCode(this);
        mUserAuthentication.UserName = PreferenceUtils.getUserName(this);
        mUserAuthentication.Password = PreferenceUtils.getUserPassword(this);
        // The device and version fields are sent blank on this call; only the company, user name
        // and password carry values.
        mUserAuthentication.DeviceType = "";
        mUserAuthentication.VersionCode = "";
        mUserAuthentication.VersionName = "";
        mUserAuthentication.DeviceOSVersion = "";
        mUserAuthentication.Device_Model = "";
        mUserAuthentication.Device_Name = "";
        mUserAuthentication.Device_Release_Version = "";
        mUserAuthentication.Ref_Number = "";

        mUserRepository.CheckUserAuthentication(mUserAuthentication);
    }

    /**
     * Fallback logo source: the company's Logo_URL. An empty URL, an empty list or an API failure
     * all skip the logo and go straight to the status update.
     */
    private void downloadCompanyLogo() {
        CompanyRepository mCompanyRepository = new CompanyRepository(this);
        mCompanyRepository.setListner(new CompanyRepository.CompanyAPICallBackListner() {
            @Override
            public void getCompanyAPIDetailsSuccssCB(List<Company> lstCompany) {
                if (lstCompany != null && lstCompany.size() > 0) {
                    if (!TextUtils.isEmpty(lstCompany.get(0).getLogo_URL())) {
                        downloadLogo(lstCompany.get(0).getLogo_URL());
                    } else {
                        UpdateMasterDataDownloadStatusAPI();
                    }
                } else {
                    UpdateMasterDataDownloadStatusAPI();
                }
            }

            @Override
            public void getComapnayAPIDetailsFailureCB(String message) {
                UpdateMasterDataDownloadStatusAPI();
            }
        });
        mCompanyRepository.getCompanyDetailsFromAPI(PreferenceUtils.getCompanyUrl(this));
    }

    /**
     * Whatever the download result, it ends in UpdateMasterDataDownloadStatusAPI. On error, the
     * previously stored logo path is left unchanged; progress is ignored.
     */
    private void downloadLogo(String logoURL) {
        Log.d("parm logo url", logoURL);
        FileDownloader file = new FileDownloader(this,
                new FileDownloader.OnTaskComplete() {
                    @Override
                    public void onProgress(double v, int i, double v1) {

                    }

                    @Override
                    public void onComplete(String path) {
                        PreferenceUtils.setCompanyLogoFilePath(MasterDataDownload.this, path);
                        UpdateMasterDataDownloadStatusAPI();
                    }

                    @Override
                    public void onError(Exception e) {
                        UpdateMasterDataDownloadStatusAPI();
                    }
                });

        file.execute(logoURL);
    }

}

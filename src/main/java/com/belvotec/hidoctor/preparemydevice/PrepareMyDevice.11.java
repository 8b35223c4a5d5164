package com.belvotec.hidoctor.preparemydevice;

import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.belvotec.hidoctor.API.model.DPMDetailsUploadModel;
import com.belvotec.hidoctor.API.model.DPMDoctorDetailsModel;
import com.belvotec.hidoctor.HospitalVisits.DCRHospitalDayAccompanistRepository;
import com.belvotec.hidoctor.HospitalVisits.DCRHospitalDetailedProductRepository;
import com.belvotec.hidoctor.HospitalVisits.DCRHospitalSampleRepository;
import com.belvotec.hidoctor.HospitalVisits.HospitalAttachmentRepository;
import com.belvotec.hidoctor.HospitalVisits.HospitalContactDetailsRepository;
import com.belvotec.hidoctor.HospitalVisits.HospitalFollowupsRepository;
import com.belvotec.hidoctor.HospitalVisits.HospitalVisitDetailsRepository;
import com.belvotec.hidoctor.db.AccompanistRepository;
import com.belvotec.hidoctor.db.DCRChemistDayAccompanistRepository;
import com.belvotec.hidoctor.db.DCRChemistDayVisitRepository;
import com.belvotec.hidoctor.db.DPMRepository;
import com.belvotec.hidoctor.db.DigitalAssetRepository;
import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.models.DCRChemistDayAccompanist;
import com.belvotec.hidoctor.models.DCRChemistDayAttachment;
import com.belvotec.hidoctor.models.DCRChemistDayDetailedProduct;
import com.belvotec.hidoctor.models.DCRChemistDayFollowUp;
import com.belvotec.hidoctor.models.DCRChemistVisit;
import com.belvotec.hidoctor.models.DCRDoctorAccompanist;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.models.DCRSampleProducts;
import com.belvotec.hidoctor.models.DigitalAssets;
import com.belvotec.hidoctor.models.HospitalModel;
import com.belvotec.hidoctor.models.Story;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import java.util.List;

public class PrepareMyDevice extends AppCompatActivity {
    /**
     * This is set while the activity is being constructed, and the repositories below receive it
     * as their context.
     */
    Context context = this;
    DCRParameterV59 mDCRParameterV59;
    TextView txtEntityName;
    TextView loadingPercentage;
    //region Download CustomerProductMapping
    private void downloadCustomerProductMapping() {
        DPMRepository dpmRepository = new DPMRepository(PrepareMyDevice.this);
        // The listener is registered before getDPMDetailsFromAPI is called, so the repository
        // already has a target when the result is delivered. Keep this order if the steps are
        // rearranged.
        dpmRepository.SetGetDPMDetailsDataListener(new DPMRepository.GETDPMDetailsAPIListenerCB() {
            @Override
            public void getDPMDetailSuccessCB(List<DPMDoctorDetailsModel> lstDPMDetails) {
                // A null or empty response still counts as success. Nothing is inserted, but the
                // chain still moves on to the MC stories.
                if (lstDPMDetails != null && lstDPMDetails.size() > 0) {
                    DigitalAssetRepository digitalAssetRepository = new DigitalAssetRepository(PrepareMyDevice.this);
                    for (DPMDoctorDetailsModel dpmDetails : lstDPMDetails) {
                        digitalAssetRepository.insertCustomerProductMappingDetailsNew(dpmDetails.getLstDPMDoctorandProducts());
                    }
                }
                txtEntityName.setText("Product Mapping Details downloaded.");
                downLoadMCStories(false);

            }

            @Override
            public void getDPMDetailsFailureCB(String message) {
                // On failure the chain does not continue to the stories. Only the retry path can
                // resume it.
                UpdateIsDownloadFailure(48);
                txtEntityName.setText("Error occurred while DPM Details Downloading..");
                enableTryAgain("Error occurred while DPM Details Downloading.Error:- " + message, " DPM Details Download", "CustomerApi/DPMDoctorAndProductsMapped");
            }
        });
        AccompanistRepository accompanistRepository = new AccompanistRepository(PrepareMyDevice.this);
        // The region list starts with the user's own region code and appends ",<code>," for each
        // accompanist. Own "R1" with accompanists "R2" and "R3" gives "R1,R2,,R3,". With no
        // accompanists it gives "R1,". Either way the string ends with a comma.
        String regionCodeList = PreferenceUtils.getRegionCode(PrepareMyDevice.this);
        List<Accompanist> accompanistList = accompanistRepository.getDownloadAccompanistRegionCodeList();
        if (accompanistList != null && accompanistList.size() > 0) {
            for (Accompanist item : accompanistList) {
                regionCodeList = regionCodeList + "," + item.getRegion_Code() + ",";
            }
        } else {
            regionCodeList = regionCodeList + ",";
        }
        DPMDetailsUploadModel dpmDetailsUploadModel = new DPMDetailsUploadModel();
        dpmDetailsUploadModel.setCompanyCode(PreferenceUtils.getCompanyCode(PrepareMyDevice.this));
        dpmDetailsUploadModel.setCustomer_Code("");
        dpmDetailsUploadModel.setCampaign_Code("");
        // The same region list is sent as the selected, current and mapped region, so every
        // accompanist region is queried along with the user's own.
        dpmDetailsUploadModel.setSelected_Region_Code(regionCodeList);
        dpmDetailsUploadModel.setCurrent_Region_Code(regionCodeList);
        dpmDetailsUploadModel.setMapped_Region_Code(regionCodeList);
        dpmDetailsUploadModel.setMapping_Type("GEN_MAP");
        dpmDetailsUploadModel.setMode("DOCTOR_PRODUCT");
        dpmRepository.getDPMDetailsFromAPI(dpmDetailsUploadModel);
    }
//endregion

    //region download MC story
    private void downLoadMCStories(boolean beginningOfDayLocalDbData) {
        DigitalAssetRepository digitalAssetRepository = new DigitalAssetRepository(this);

        digitalAssetRepository.setGetStory(new DigitalAssetRepository.GetStory() {
            @Override
            public void GetStorySuccess(List<Story> lstMCStory) {
                // Display order is 1-based and follows the order of the returned list. Three
                // stories get 1, 2 and 3. It restarts at 1 on every call.
                int DA_show_orderid = 1;
                if (lstMCStory != null && lstMCStory.size() > 0) {
                    // The story headers are inserted once for the whole list, before the per-story
                    // display-order rows.
                    digitalAssetRepository.insertMCStoryHeader(lstMCStory, true);
                    for (Story getStory : lstMCStory) {
                        DigitalAssets digitalAssets = new DigitalAssets();
                        digitalAssets.setStory(getStory);
                        digitalAssets.setDisplay_Order(DA_show_orderid);
                        digitalAssetRepository.insertDAShowListOrder(digitalAssets);
                        DA_show_orderid++;
                    }
                }

                // This code is marked completed even when the story list was null or empty.
                UpdateIsDownloadCompleted(49);
                txtEntityName.setText("MC story downloaded.");
                downLoadAssetProducts();
            }

            @Override
            public void GetStoryFailure(String message) {

                UpdateIsDownloadFailure(49);
                txtEntityName.setText("Error occurred while MC story Downloading..");
                enableTryAgain("Error occurred while MC story Details Downloading.Error:- " + message, " MC story Details Download", "MC/Story");
            }
        });
        digitalAssetRepository.getMCStoriesList();
    }
    //endregion

    //region component
    private void downLoadAssetProducts() {
        DigitalAssetRepository digitalAssetRepository = new DigitalAssetRepository(this);

        digitalAssetRepository.setGetDigitalAssetAPIListenerCB(new DigitalAssetRepository.GetDigitalAssetAPIListenerCB() {
            @Override
            public void getDigitalAssetDataSuccessCB(List<DigitalAssets> Digitalassets) {
                // The progress text is set before the insert runs, and the hospital visit step
                // sets the same value again.
                loadingPercentage.setText("90%");
                if (Digitalassets != null && Digitalassets.size() > 0) {
                    digitalAssetRepository.DAAssetMappingProductsBulkInsert(Digitalassets);
                }
                UpdateIsDownloadCompleted(50);
                txtEntityName.setText("Digital Assets Product downloaded.");
                downloadHospitalVisitServerData();
            }

            @Override
            public void getDigitalAssetDataFailureCB(String message) {

                UpdateIsDownloadFailure(50);
                txtEntityName.setText("Error occurred while Digital Assets Product Downloading..");
                enableTryAgain("Error occurred while Asset Products Downloading.Error:- " + message, " Asset Products Download", "Asset/Product/MappingDetails/");

            }


        });
        // Asset products are requested by company code alone. No region list is sent, unlike the
        // product-mapping request.
        digitalAssetRepository.getAssetProductsList(PreferenceUtils.getCompanyCode(PrepareMyDevice.this));

    }
    //endregion

    //region Hospital
    private void downloadHospitalVisitServerData() {
        HospitalVisitDetailsRepository hospitalVisitDetailsRepository = new HospitalVisitDetailsRepository(context);
        hospitalVisitDetailsRepository.setGetHospitalDetails(new HospitalVisitDetailsRepository.GetHospitalDetails() {
            @Override
            public void GetHospitalSuccess(HospitalModel hospitalModel, List<HospitalModel> hospitalVisitDetailsList) {
                loadingPercentage.setText("90%");
                // The list from the callback is handed straight to the bulk insert. The same
                // pattern is used in every hospital step below.
                hospitalVisitDetailsRepository.bulkInsertHospitalDetails(hospitalVisitDetailsList);
                txtEntityName.setText("Hospital Visit downloaded.");
                downloadHospitalAccompanistServerData();
            }

            @Override
            public void GetHospitalFailure(String message) {
                // All the hospital sub-steps report failure under the same code as the
                // asset-products step. A failure here cannot be told apart from those steps by its
                // code.
                UpdateIsDownloadFailure(50);
                txtEntityName.setText("Error occurred while Hospital Details Downloading..");
                enableTryAgain("Error occurred while DCR Hospital Visit Downloading.Error:- " + message, " DCR Hospital Visit Download", "HospitalVisit/GetDCRHospitalVisitDetails/");

            }

        });


        // Every hospital step builds its parameters with SetAPIParametersWithDraftUnapproved and
        // then overrides the flag with "F" before calling the API.
        DCRParameterV59 param = SetAPIParametersWithDraftUnapproved();

        param.setFlag("F");

        hospitalVisitDetailsRepository.GetDCRHospitalVisitFromAPIV59(param);
    }

    private void downloadHospitalAccompanistServerData() {

        DCRHospitalDayAccompanistRepository dcrHospitalDayAccompanistRepository = new DCRHospitalDayAccompanistRepository(context);
        dcrHospitalDayAccompanistRepository.setDoctorAccompanistCB(new DCRHospitalDayAccompanistRepository.GetDoctorAccompanistCB() {
            @Override
            public void getDoctorAccompanistSuccessCB(List<DCRDoctorAccompanist> lstDCRDoctorAccompanist) {
                loadingPercentage.setText("91%");
                dcrHospitalDayAccompanistRepository.hospitalAccompanistBulkInsert(lstDCRDoctorAccompanist);

                txtEntityName.setText("Hospital Accompanist downloaded.");
                downloadHospitalSampleServerData();
            }

            @Override
            public void getDoctorAccompanistFailureCB(String message) {

                UpdateIsDownloadFailure(50);
                txtEntityName.setText("Error occurred while Hospital Accompanist Downloading..");
                enableTryAgain("Error occurred while DCR Hospital Accompanist Downloading.Error:- " + message, " DCR Hospital Accompanist Download", "HospitalVisit/GetDCRHospitalAccompanistDetails/");
            }
        });


        DCRParameterV59 param = SetAPIParametersWithDraftUnapproved();

        param.setFlag("F");

        dcrHospitalDayAccompanistRepository.getHospitalAccompanistListService(param);
    }

    private void downloadHospitalSampleServerData() {

        DCRHospitalSampleRepository dcrHospitalSampleRepository = new DCRHospitalSampleRepository(context);
        dcrHospitalSampleRepository.setGetDCRChemistSampleDetails(new DCRHospitalSampleRepository.GetDCRChemistDaySampleDetails() {
            @Override
            public void GetDCRChemistDaySampleDetailsSuccess(List<DCRSampleProducts> lstSampleProducts) {
                loadingPercentage.setText("92%");
                txtEntityName.setText("Hospital Samples downloaded.");
                dcrHospitalSampleRepository.bulkInsertSamplePromotionBulkInsert(lstSampleProducts);

                downloadHospitalContactServerData();
            }

            @Override
            public void GetDCRChemistDaySampleDetailsFailure(String message) {
                UpdateIsDownloadFailure(50);
                txtEntityName.setText("Error occurred while Hospital Sample Downloading..");
                enableTryAgain("Error occurred while DCR Hospital Visit Downloading.Error:- " + message, " DCR Hospital Visit Download", "HospitalVisit/GetDCRHospitalSampleDetails/");
            }
        });

        DCRParameterV59 param = SetAPIParametersWithDraftUnapproved();

        param.setFlag("F");

        dcrHospitalSampleRepository.getHospitalSamplePromotionListService(param);
    }

    private void downloadHospitalContactServerData() {
        HospitalContactDetailsRepository hospitalVisitDetailsRepository = new HospitalContactDetailsRepository(context);
        hospitalVisitDetailsRepository.setGetHospitalDetails(new HospitalContactDetailsRepository.GetHospitalDetails() {
            @Override
            public void GetHospitalSuccess(HospitalModel hospitalModel, List<HospitalModel> hospitalVisitDetailsList) {
                loadingPercentage.setText("93%");
                txtEntityName.setText("Hospital Contact downloaded.");
                hospitalVisitDetailsRepository.bulkInsertHospitalContactDetails(hospitalVisitDetailsList);
                downloadHospitalDetailedProductServerData();
            }

            @Override
            public void GetHospitalFailure(String message) {
                UpdateIsDownloadFailure(50);
                txtEntityName.setText("Error occurred while Hospital Contact Downloading..");
                enableTryAgain("Error occurred while DCR Hospital Contact Downloading.Error:- " + message, " DCR Hospital Contact Download", "HospitalVisit/GetDCRHospitalContactDetails/");

            }

        });


        DCRParameterV59 param = SetAPIParametersWithDraftUnapproved();

        param.setFlag("F");

        hospitalVisitDetailsRepository.GetDCRHospitalContactVisitFromAPIV59(param);
    }

    private void downloadHospitalDetailedProductServerData() {

        DCRHospitalDetailedProductRepository dcrHospitalDetailedProductRepository = new DCRHospitalDetailedProductRepository(context);
        dcrHospitalDetailedProductRepository.setGetDCRChemistDetailedProduct(new DCRHospitalDetailedProductRepository.GetDCRChemistDayDetailedProduct() {
            @Override
            public void GetDCRChemistDayDetailedProductSuccess(List<DCRChemistDayDetailedProduct> detailedProductList) {
                dcrHospitalDetailedProductRepository.bulkInsertDetailedProductList(detailedProductList);
                loadingPercentage.setText("94%");
                txtEntityName.setText("Hospital Detailed Product downloaded.");

                downloadHospitalAttachmentServerData();
            }

            @Override
            public void GetDCRChemistDayDetailedProductFailure(String message) {
                UpdateIsDownloadFailure(50);
                txtEntityName.setText("Error occurred while Hospital Detailed Product Downloading..");
                enableTryAgain("Error occurred while DCR Hospital Detailed Product Downloading.Error:- " + message, " DCR Hospital Detailed Product Download", "HospitalVisit/GetDCRHospitalDetailedProducts/");
            }
        });

        DCRParameterV59 param = SetAPIParametersWithDraftUnapproved();

        param.setFlag("F");

        dcrHospitalDetailedProductRepository.getHospitalDetailedProductListService(param);
    }

    private void downloadHospitalAttachmentServerData() {

        HospitalAttachmentRepository hospitalAttachmentRepository = new HospitalAttachmentRepository(context);
        hospitalAttachmentRepository.setGetDCRChemistAttachments(new HospitalAttachmentRepository.GetDCRChemistDayAttachments() {
            @Override
            public void GetDCRChemistDayAttachmentsSuccess(List<DCRChemistDayAttachment> ddlstChemistDayAttachments) {
                hospitalAttachmentRepository.chemistDayAttachmentBulkInsert(ddlstChemistDayAttachments);
                loadingPercentage.setText("95%");
                txtEntityName.setText("Hospital Attachment  downloaded.");
                downloadHospitalFollowupsServerData();
            }

            @Override
            public void GetDCRChemistDayAttachmentsFailure(String message) {

                UpdateIsDownloadFailure(50);
                txtEntityName.setText("Error occurred while Hospital Attachment Downloading..");
                enableTryAgain("Error occurred while DCR Hospital Attachment Downloading.Error:- " + message, " DCR Hospital Attachment Download", "HospitalVisit/GetDCRHospitalAttachments/");
            }
        });

        DCRParameterV59 param = SetAPIParametersWithDraftUnapproved();

        param.setFlag("F");

        hospitalAttachmentRepository.getHospitalAttachmentListService(param);
    }

    private void downloadHospitalFollowupsServerData() {

        HospitalFollowupsRepository hospitalFollowupsRepository = new HospitalFollowupsRepository(context);
        hospitalFollowupsRepository.setGetDCRChemistDayFollowUps(new HospitalFollowupsRepository.GetDCRChemistDayFollowUps() {
            @Override
            public void GetDCRChemistDayFollowUpsSuccess(List<DCRChemistDayFollowUp> lstDCRChemistDayFollowUps) {
                hospitalFollowupsRepository.chemistDayFollowUpBulkInsert(lstDCRChemistDayFollowUps);
                loadingPercentage.setText("96%");
                txtEntityName.setText("Hospital Followups downloaded.");
                downLoadDCRChemistDayAccompanist();
            }

            @Override
            public void GetDCRChemistDayFollowUpsFailure(String message) {
                UpdateIsDownloadFailure(50);
                txtEntityName.setText("Error occurred while Hospital Followups Downloading..");
                enableTryAgain("Error occurred while DCR Hospital Followups Downloading.Error:- " + message, " DCR Hospital Followups Download", "HospitalVisit/GetDCRHospitalFollowups/");

            }
        });

        DCRParameterV59 param = SetAPIParametersWithDraftUnapproved();

        param.setFlag("F");

        hospitalFollowupsRepository.getHospitalFollowupsListService(param);
    }
    //endregion
    //region Chemist Tab
    //region Get Accompanist List

    private void downLoadDCRChemistDayAccompanist() {
        // First chemist step. It starts only after the hospital followups have been stored.
        DCRChemistDayAccompanistRepository dcrChemistDayAccompanistRepository = new DCRChemistDayAccompanistRepository(this);
        dcrChemistDayAccompanistRepository.setChemistDayAccompanistCB(new DCRChemistDayAccompanistRepository.GetChemistDayAccompanistCB() {
            @Override
            public void getChemistDayAccompanistSuccessCB(List<DCRChemistDayAccompanist> lstDcrChemistDayAccompanist) {


                // An empty or null accompanist list skips the insert but is still marked
                // completed, and the chain continues.
                if (lstDcrChemistDayAccompanist != null && lstDcrChemistDayAccompanist.size() > 0) {
                    dcrChemistDayAccompanistRepository.doctorAccompanistBulkInsert(lstDcrChemistDayAccompanist);
                }

                UpdateIsDownloadCompleted(51);
                txtEntityName.setText("Chemist Accompanist Downloaded.");
                downloadChemistContactServerDetails();
            }

            @Override
            public void getChemistDayAccompanistFailureCB(String message) {

                UpdateIsDownloadFailure(51);
                txtEntityName.setText("Error occurred while Chemist Accompanist Downloading..");
                enableTryAgain("Error occurred while ChemistDay Accompanist Downloading.Error:- " + message, " DCR ChemistDay Accompanist Download", "DCRDoctorVisitAPI/GetDCRChemistAccompanistV59/");

            }
        });
        // The field is replaced with a new parameter object on every chemist step, so it only ever
        // holds the most recent request. Start and end dates are sent empty, and the status list
        // is sent exactly as written, trailing comma included.
        mDCRParameterV59 = new DCRParameterV59();
        mDCRParameterV59.setCompanyCode(PreferenceUtils.getCompanyCode(PrepareMyDevice.this));
        mDCRParameterV59.setUserCode(PreferenceUtils.getUserCode(PrepareMyDevice.this));
        mDCRParameterV59.setStartDate("");
        mDCRParameterV59.setEndDate("");
        mDCRParameterV59.setFlag("F");
        mDCRParameterV59.setDCRStatus("0,3,");
        dcrChemistDayAccompanistRepository.getChemistAccompanistListService(mDCRParameterV59);

    }

    /**
     * Runs after the chemist accompanists succeed, and on success hands off to the sample
     * promotion download.
     */
    private void downloadChemistContactServerDetails() {

        DCRChemistDayVisitRepository dcrChemistDayVisitRepository = new DCRChemistDayVisitRepository(context);
        dcrChemistDayVisitRepository.setGetDCRChemistContactVisitCB(new DCRChemistDayVisitRepository.GetChemistContactVisitCB() {
            @Override
            public void getDCRChemistsContactVisitSuccessCB(List<DCRChemistVisit.lstChemistContacts> lstChemistContacts) {
                // Only null is filtered out here, so an empty contact list is still passed to the
                // insert.
                if (lstChemistContacts != null) {
                    dcrChemistDayVisitRepository.insertSingleHospitalContactDetails(lstChemistContacts);
                }
                // Both chemist steps mark the same completion code, so a successful accompanist
                // step and a successful contact step set it twice.
                UpdateIsDownloadCompleted(51);
                txtEntityName.setText("DCR Chemist contact Downloaded.");
                downLoadChemistSamplePromotion();
            }

            @Override
            public void getDCRChemistsContactVisitFailureCB(String message) {
                UpdateIsDownloadFailure(51);
                txtEntityName.setText("Error occurred while Chemist contact Downloading..");
                enableTryAgain("Error occurred while ChemistDay contact Downloading.Error:- " + message, " DCR ChemistDay contact Download", "DCRDoctorVisitAPI/GetDCRChemistContactDetails/");

            }
        });
        mDCRParameterV59 = new DCRParameterV59();
        mDCRParameterV59.setCompanyCode(PreferenceUtils.getCompanyCode(PrepareMyDevice.this));
        mDCRParameterV59.setUserCode(PreferenceUtils.getUserCode(PrepareMyDevice.this));
        mDCRParameterV59.setStartDate("");
        mDCRParameterV59.setEndDate("");
        mDCRParameterV59.setFlag("F");
        mDCRParameterV59.setDCRStatus("0,3,");
        dcrChemistDayVisitRepository.getChemistContactListService(mDCRParameterV59);
    }

}

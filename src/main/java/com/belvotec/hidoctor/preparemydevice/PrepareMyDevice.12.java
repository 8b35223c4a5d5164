package com.belvotec.hidoctor.preparemydevice;

import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.belvotec.hidoctor.API.model.ModuleAccess;
import com.belvotec.hidoctor.db.ConfigSettingsRepository;
import com.belvotec.hidoctor.db.DCRChemistDayAttachmentRepository;
import com.belvotec.hidoctor.db.DCRChemistDayDetailedProductRepository;
import com.belvotec.hidoctor.db.DCRChemistDayFollowUpRepository;
import com.belvotec.hidoctor.db.DCRChemistDayRCPACompetitorRepository;
import com.belvotec.hidoctor.db.DCRChemistDayRCPAOwnRepository;
import com.belvotec.hidoctor.db.DCRChemistDaySamplePromotionRepository;
import com.belvotec.hidoctor.db.DCRChemistsVisitRepository;
import com.belvotec.hidoctor.models.DCRChemistDayAttachment;
import com.belvotec.hidoctor.models.DCRChemistDayDetailedProduct;
import com.belvotec.hidoctor.models.DCRChemistDayFollowUp;
import com.belvotec.hidoctor.models.DCRChemistDayRCPACompetitor;
import com.belvotec.hidoctor.models.DCRChemistDaySamplePromotion;
import com.belvotec.hidoctor.models.DCRChemsitDayRCPAOwn;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import java.util.List;

/**
 * Activity that pulls server data into the local database one step at a time. The chemist
 * downloads form one chain: each step starts the next only from its success callback. A failure
 * stops the chain at that step and offers a retry, and no later step runs.
 */
public class PrepareMyDevice extends AppCompatActivity {
    TextView loadingPercentage,txtEntityName;
    Context context = this;
    /**
     * Shared by every chemist step and replaced with a new instance before each request. A step
     * runs only after the previous step's callback, so the previous request has returned before
     * the field is overwritten.
     */
    DCRParameterV59 mDCRParameterV59;

    /**
     * Downloads module access for the company and region saved in preferences. This is not part of
     * the chemist chain below.
     */
    private void downloadModuleWiseAccess() {
        DCRChemistsVisitRepository mDCRChemistsVisitRepository = new DCRChemistsVisitRepository(context);
        mDCRChemistsVisitRepository.setGetModuleAccessCB(new DCRChemistsVisitRepository.GetModuleAccessCB() {
            @Override
            public void getModuleAccessSuccessCB(List<ModuleAccess> moduleAccessList) {
                // A null or empty list skips only the insert and is not treated as a failure. The
                // status update, DCR updation and completion mark for 58 still run.
                if (moduleAccessList != null && moduleAccessList.size() > 0) {
                    // Save the Response Data into Local Db
                    ConfigSettingsRepository configSettingsRepository = new ConfigSettingsRepository(context);
                    configSettingsRepository.ConfigSettingsModuleAccessBulkInsert(moduleAccessList);
                }
                // These calls run whether or not anything was saved, and before the download is
                // marked complete.
                UpdateMasterDataDownloadStatusAPI();
                DCRUpdation();
                // update download status
                UpdateIsDownloadCompleted(58);
                txtEntityName.setText("Module Access Downloaded.");

            }

            @Override
            public void getModuleAccessFailureCB(String msg) {
                // Failure marks the same id, 58, as failed and shows a retry with the endpoint
                // name instead of moving on.
                UpdateIsDownloadFailure(58);
                txtEntityName.setText("Error occurred while Module Access Downloading..");
                enableTryAgain("Error occurred while  Module Access  Downloading.Error:- " + msg, " Module Access  Download", "UserApi/ModuleWiseAccess/");
            }
        });

        mDCRChemistsVisitRepository.getModuleWiseAccessFromAPI( PreferenceUtils.getCompanyCode(context),PreferenceUtils.getRegionCode(context) );
    }

    /**
     * First step of the chemist chain.
     */
    private void downLoadChemistSamplePromotion() {
        DCRChemistDaySamplePromotionRepository mDCRChemistDaySamplePromotionRepository = new DCRChemistDaySamplePromotionRepository(this);
        mDCRChemistDaySamplePromotionRepository.setGetDCRChemistSamplePromotion(new DCRChemistDaySamplePromotionRepository.GetDCRChemistDaySamplePromotion() {
            @Override
            public void GetDCRChemistDaySamplePromotionSuccess(List<DCRChemistDaySamplePromotion> samplePromotionList) {
                // Progress shows 97% as soon as any success response arrives, before the insert.
                loadingPercentage.setText("97%");
                if (samplePromotionList != null && samplePromotionList.size() > 0) {
                    // Save the Response Data into Local Db
                    mDCRChemistDaySamplePromotionRepository.chemistDaySamplePromotionBulkInsert(samplePromotionList);
                }
                // Each step passes one id to both the completed and failure updates. Keep the pair
                // matched when a step is changed.
                UpdateIsDownloadCompleted(52);
                txtEntityName.setText("Chemist Sample Product Downloaded.");
                // The next step starts only here, after this step's insert, so the tables fill in
                // chain order.
                downLoadChemistDetailedProduct();
            }

            @Override
            public void GetDCRChemistDaySamplePromotionFailure(String msg) {
                UpdateIsDownloadFailure(52);
                txtEntityName.setText("Error occurred while Chemist Sample Product Downloading..");
                enableTryAgain("Error occurred while ChemistDay Sample Product Downloading." + "Error:- " + msg, " DCR ChemistDay Sample Product Download", "DCRDoctorVisitAPI/GetDCRChemistSamplePromotion/");
            }
        });
        mDCRParameterV59 = new DCRParameterV59();
        mDCRParameterV59.setCompanyCode( PreferenceUtils.getCompanyCode(this));
        mDCRParameterV59.setUserCode(PreferenceUtils.getUserCode(this) );
        mDCRParameterV59.setStartDate("");
        mDCRParameterV59.setEndDate("");
        mDCRParameterV59.setFlag("F");
        // Day steps send DCR status "0,3,". The two master steps below send "ALL" to the same
        // services instead.
        mDCRParameterV59.setDCRStatus( "0,3,");

        mDCRChemistDaySamplePromotionRepository.getChemistSamplePromotionListService(mDCRParameterV59);
    }
    /**
     * Second step, started only from the sample promotion success callback.
     */
    private void downLoadChemistDetailedProduct() {
        DCRChemistDayDetailedProductRepository mDCRChemistDayDetailedProductRepository = new DCRChemistDayDetailedProductRepository(this);
        mDCRChemistDayDetailedProductRepository.setGetDCRChemistDetailedProduct(new DCRChemistDayDetailedProductRepository.GetDCRChemistDayDetailedProduct() {
            @Override
            public void GetDCRChemistDayDetailedProductSuccess(List<DCRChemistDayDetailedProduct> detailedProductList) {
                if (detailedProductList != null && detailedProductList.size() > 0) {
                    // Save the Response Data into Local Db
                    mDCRChemistDayDetailedProductRepository.chemistDayDetailedProductBulkInsert(detailedProductList,true);
                }
                UpdateIsDownloadCompleted(53);
                txtEntityName.setText("Chemist Detailed Product Downloaded.");
                // Chains to the day RCPA own step; the master own step follows it.
                downLoadChemistRCPAOwn();
            }

            @Override
            public void GetDCRChemistDayDetailedProductFailure(String msg) {
                UpdateIsDownloadFailure(53);
                txtEntityName.setText("Error occurred while Chemist Detailed Product Downloading..");
                enableTryAgain("Error occurred while ChemistDay Detailed Product Downloading." + "Error:- " + msg, " DCR ChemistDay Detailed Product Download", "DCRDoctorVisitAPI/GetDCRChemistDetailedProductsDetails/");

            }
        });
        mDCRParameterV59 = new DCRParameterV59();
        mDCRParameterV59.setCompanyCode( PreferenceUtils.getCompanyCode(this));
        mDCRParameterV59.setUserCode(PreferenceUtils.getUserCode(this) );
        mDCRParameterV59.setStartDate("");
        mDCRParameterV59.setEndDate("");
        mDCRParameterV59.setFlag("F");
        mDCRParameterV59.setDCRStatus( "0,3,");

        mDCRChemistDayDetailedProductRepository.getChemistDetailedProductListService(mDCRParameterV59);
    }
    /**
     * Reads own-product rows with status "0,3," and saves them through the day insert.
     */
    private void downLoadChemistRCPAOwn() {
        DCRChemistDayRCPAOwnRepository mDCRChemistDayRCPAOwnRepository = new DCRChemistDayRCPAOwnRepository(this);
        mDCRChemistDayRCPAOwnRepository.setGetDCRChemistRcpaOwn(new DCRChemistDayRCPAOwnRepository.GetDCRChemistDayRcpaOwn() {
            @Override
            public void GetDCRChemistDayRcpaOwnSuccess(List<DCRChemsitDayRCPAOwn> ownList) {
                if (ownList != null && ownList.size() > 0) {
                    // Save the Response Data into Local Db
                    mDCRChemistDayRCPAOwnRepository.chemistDayRCPAOwnBulkInsert(ownList);
                }
                UpdateIsDownloadCompleted(54);
                txtEntityName.setText("Chemist RCPA Own Product Downloaded.");
                // The master variant calls the same service again, so two requests to the same
                // endpoint run back to back.
                downLoadMasterChemistRCPAOwn();
            }

            @Override
            public void GetDCRChemistDayRcpaOwnFailure(String msg) {
                UpdateIsDownloadFailure(54);
                txtEntityName.setText("Error occurred while Chemist RCPA Own Product Downloading..");
                enableTryAgain("Error occurred while ChemistDay RCPA Own Product Downloading." + "Error:- " + msg, " DCR ChemistDay RCPA Own Product Download", "DCRDoctorVisitAPI/GetDCRChemistRCPAOwnProductDetails/");
            }
        });
        mDCRParameterV59 = new DCRParameterV59();
        mDCRParameterV59.setCompanyCode( PreferenceUtils.getCompanyCode(this));
        mDCRParameterV59.setUserCode(PreferenceUtils.getUserCode(this) );
        mDCRParameterV59.setStartDate("");
        mDCRParameterV59.setEndDate("");
        mDCRParameterV59.setFlag("F");
        mDCRParameterV59.setDCRStatus( "0,3,");

        mDCRChemistDayRCPAOwnRepository.getChemistRCPAOwnListService(mDCRParameterV59);
    }
    /**
     * Same repository type, callback type and service as downLoadChemistRCPAOwn, but with status
     * "ALL" and the master insert. It also reuses id 54, so 54 is marked complete by both steps,
     * and a failure here marks 54 failed after the earlier step completed it.
     */
    private void downLoadMasterChemistRCPAOwn() {
        DCRChemistDayRCPAOwnRepository mDCRChemistDayRCPAOwnRepository = new DCRChemistDayRCPAOwnRepository(this);
        mDCRChemistDayRCPAOwnRepository.setGetDCRChemistRcpaOwn(new DCRChemistDayRCPAOwnRepository.GetDCRChemistDayRcpaOwn() {
            @Override
            public void GetDCRChemistDayRcpaOwnSuccess(List<DCRChemsitDayRCPAOwn> ownList) {
                if (ownList != null && ownList.size() > 0) {
                    // Save the Response Data into Local Db
                    mDCRChemistDayRCPAOwnRepository.chemistDayMasterRCPAOwnBulkInsert(ownList);
                }
                // Shares id 54 and the status text with the day own step.
                UpdateIsDownloadCompleted(54);
                txtEntityName.setText("Chemist RCPA Own Product Downloaded.");
                downLoadChemistRCPACompetitor();
            }

            @Override
            public void GetDCRChemistDayRcpaOwnFailure(String msg) {
                UpdateIsDownloadFailure(54);
                txtEntityName.setText("Error occurred while Chemist RCPA Own Product Downloading..");
                enableTryAgain("Error occurred while ChemistDay RCPA Own Product Downloading." + "Error:- " + msg, " DCR ChemistDay RCPA Own Product Download", "DCRDoctorVisitAPI/GetDCRChemistRCPAOwnProductDetails/");
            }
        });
        mDCRParameterV59 = new DCRParameterV59();
        mDCRParameterV59.setCompanyCode( PreferenceUtils.getCompanyCode(this));
        mDCRParameterV59.setUserCode(PreferenceUtils.getUserCode(this) );
        mDCRParameterV59.setStartDate("");
        mDCRParameterV59.setEndDate("");
        mDCRParameterV59.setFlag("F");
        mDCRParameterV59.setDCRStatus( "ALL");

        mDCRChemistDayRCPAOwnRepository.getChemistRCPAOwnListService(mDCRParameterV59);
    }
    /**
     * Reads competitor rows with status "0,3," through the day insert. It starts only after both
     * own-product steps succeed.
     */
    private void downLoadChemistRCPACompetitor() {
        DCRChemistDayRCPACompetitorRepository mDCRChemistDayRCPACompetitorRepository = new DCRChemistDayRCPACompetitorRepository(this);
        mDCRChemistDayRCPACompetitorRepository.setGetDCRChemistRcpaCompetitor(new DCRChemistDayRCPACompetitorRepository.GetDCRChemistDayRcpaCompetitor() {
            @Override
            public void GetDCRChemistDayRcpaCompetitorSuccess(List<DCRChemistDayRCPACompetitor> competitorList) {
                if (competitorList != null && competitorList.size() > 0) {
                    // Save the Response Data into Local Db
                    mDCRChemistDayRCPACompetitorRepository.chemistDayRCPAOwnCompetitorBulkInsert(competitorList);
                }
                UpdateIsDownloadCompleted(55);
                txtEntityName.setText("Chemist RCPA Competitor Product Downloaded.");
                // The master competitor step follows, using the same service.
                downLoadMstChemistRCPACompetitor();
            }

            @Override
            public void GetDCRChemistDayRcpaCompetitorFailure(String msg) {
                UpdateIsDownloadFailure(55);
                txtEntityName.setText("Error occurred while Chemist RCPA Competitor Product Downloading..");
                enableTryAgain("Error occurred while ChemistDay RCPA Competitor Product Downloading." + "Error:- " + msg, " DCR ChemistDay RCPA Competitor Product Download", "DCRDoctorVisitAPI/GetDCRChemistRCPACompetitorProductDetails/");

            }
        });
        mDCRParameterV59 = new DCRParameterV59();
        mDCRParameterV59.setCompanyCode( PreferenceUtils.getCompanyCode(this));
        mDCRParameterV59.setUserCode(PreferenceUtils.getUserCode(this) );
        mDCRParameterV59.setStartDate("");
        mDCRParameterV59.setEndDate("");
        mDCRParameterV59.setFlag("F");
        mDCRParameterV59.setDCRStatus( "0,3,");

        mDCRChemistDayRCPACompetitorRepository.getChemistRCPACompetitorListService(mDCRParameterV59);
    }
    /**
     * Competitor counterpart of downLoadMasterChemistRCPAOwn: status "ALL", master insert, and the
     * same id 55 as the day competitor step.
     */
    private void downLoadMstChemistRCPACompetitor() {
        DCRChemistDayRCPACompetitorRepository mDCRChemistDayRCPACompetitorRepository = new DCRChemistDayRCPACompetitorRepository(this);
        mDCRChemistDayRCPACompetitorRepository.setGetDCRChemistRcpaCompetitor(new DCRChemistDayRCPACompetitorRepository.GetDCRChemistDayRcpaCompetitor() {
            @Override
            public void GetDCRChemistDayRcpaCompetitorSuccess(List<DCRChemistDayRCPACompetitor> competitorList) {
                if (competitorList != null && competitorList.size() > 0) {
                    // Save the Response Data into Local Db
                    mDCRChemistDayRCPACompetitorRepository.chemistDayMasterRCPAOwnCompetitorBulkInsert(competitorList);
                }
                // Shares id 55 and the status text with the day competitor step.
                UpdateIsDownloadCompleted(55);
                txtEntityName.setText("Chemist RCPA Competitor Product Downloaded.");
                downLoadChemistFollowUp();
            }

            @Override
            public void GetDCRChemistDayRcpaCompetitorFailure(String msg) {
                UpdateIsDownloadFailure(55);
                txtEntityName.setText("Error occurred while Chemist RCPA Competitor Product Downloading..");
                enableTryAgain("Error occurred while ChemistDay RCPA Competitor Product Downloading." + "Error:- " + msg, " DCR ChemistDay RCPA Competitor Product Download", "DCRDoctorVisitAPI/GetDCRChemistRCPACompetitorProductDetails/");
            }
        });
        mDCRParameterV59 = new DCRParameterV59();
        mDCRParameterV59.setCompanyCode( PreferenceUtils.getCompanyCode(this));
        mDCRParameterV59.setUserCode(PreferenceUtils.getUserCode(this) );
        mDCRParameterV59.setStartDate("");
        mDCRParameterV59.setEndDate("");
        mDCRParameterV59.setFlag("F");
        mDCRParameterV59.setDCRStatus( "ALL");

        mDCRChemistDayRCPACompetitorRepository.getChemistRCPACompetitorListService(mDCRParameterV59);
    }
    /**
     * Follow-up step. Unlike the earlier chemist steps it never sets the flag, only company, user,
     * dates and status "0,3,".
     */
    private void downLoadChemistFollowUp() {
        DCRChemistDayFollowUpRepository mChemistDayFollowUpRepository = new DCRChemistDayFollowUpRepository(this);
        mChemistDayFollowUpRepository.setGetDCRChemistDayFollowUps(new DCRChemistDayFollowUpRepository.GetDCRChemistDayFollowUps() {
            @Override
            public void GetDCRChemistDayFollowUpsSuccess(List<DCRChemistDayFollowUp> followUpList) {
                if (followUpList != null && followUpList.size() > 0) {
                    // Save the Response Data into Local Db
                    mChemistDayFollowUpRepository.chemistDayFollowUpBulkInsert(followUpList);
                }
                UpdateIsDownloadCompleted(56);
                txtEntityName.setText("Chemist FollowUp Downloaded.");
                // Attachments run only after follow-ups are saved.
                downLoadChemistAttachments();
            }

            @Override
            public void GetDCRChemistDayFollowUpsFailure(String msg) {
                UpdateIsDownloadFailure(56);
                txtEntityName.setText("Error occurred while Chemist FollowUp Downloading..");
                enableTryAgain("Error occurred while ChemistDay FollowUp Downloading." + "Error:- " + msg, " DCR ChemistDay FollowUp Download", "DCR/ChemistDay/Followups/");
            }
        });
        mDCRParameterV59 = new DCRParameterV59();
        mDCRParameterV59.setCompanyCode( PreferenceUtils.getCompanyCode(this));
        mDCRParameterV59.setUserCode(PreferenceUtils.getUserCode(this) );
        mDCRParameterV59.setStartDate("");
        mDCRParameterV59.setEndDate("");
        mDCRParameterV59.setDCRStatus( "0,3,");

        mChemistDayFollowUpRepository.getChemistFollowUpListService(mDCRParameterV59);
    }
    /**
     * Attachments step. Like follow-ups, no flag is set on its parameters.
     */
    private void downLoadChemistAttachments() {
        DCRChemistDayAttachmentRepository mChemistDayAttachmentRepository = new DCRChemistDayAttachmentRepository(this);
        mChemistDayAttachmentRepository.setGetDCRChemistAttachments(new DCRChemistDayAttachmentRepository.GetDCRChemistDayAttachments() {
            @Override
            public void GetDCRChemistDayAttachmentsSuccess(List<DCRChemistDayAttachment> attachmentList) {
                // Progress moves to 98% here. The remarks step sets the same value, so progress
                // does not change between them.
                loadingPercentage.setText("98%");
                if (attachmentList != null && attachmentList.size() > 0) {
                    // Save the Response Data into Local Db
                    mChemistDayAttachmentRepository.chemistDayAttachmentBulkInsert(attachmentList,true);
                }
                // Id 57 is also used by the remarks step that follows.
                UpdateIsDownloadCompleted(57);
                txtEntityName.setText("Chemist Attachments Downloaded.");
                downLoadChemistRCPARemarks();
            }

            @Override
            public void GetDCRChemistDayAttachmentsFailure(String msg) {
                UpdateIsDownloadFailure(57);
                txtEntityName.setText("Error occurred while Chemist Attachments Downloading..");
                enableTryAgain("Error occurred while ChemistDay Attachments Downloading." + "Error:- " + msg, " DCR ChemistDay Attachments Download", "DCR/ChemistDay/Attachments/");
            }
        });
        mDCRParameterV59 = new DCRParameterV59();
        mDCRParameterV59.setCompanyCode( PreferenceUtils.getCompanyCode(this));
        mDCRParameterV59.setUserCode(PreferenceUtils.getUserCode(this) );
        mDCRParameterV59.setStartDate("");
        mDCRParameterV59.setEndDate("");
        mDCRParameterV59.setDCRStatus( "0,3,");

        mChemistDayAttachmentRepository.getChemistAttachmentListService(mDCRParameterV59);
    }
    /**
     * Last chemist step. It registers through a different setter and callback type than the two
     * own steps, although it uses the same repository class.
     */
    private void downLoadChemistRCPARemarks() {
        DCRChemistDayRCPAOwnRepository mDCRChemistDayRCPAOwnRepository = new DCRChemistDayRCPAOwnRepository(this);
        mDCRChemistDayRCPAOwnRepository.setGetChemistDayRcpaRemarks(new DCRChemistDayRCPAOwnRepository.GetChemistDayRcpaRemarks() {


            @Override
            public void getChemistDayRcpaRemarksSuccess(List<DCRChemsitDayRCPAOwn> ownList) {
                // Repeats the 98% already shown by the attachments step.
                loadingPercentage.setText("98%");
                if (ownList != null && ownList.size() > 0) {
                    // Save the Response Data into Local Db
                    mDCRChemistDayRCPAOwnRepository.chemistDayRCPARemarksBulkInsert(ownList);
                }
                // Reuses id 57 from the attachments step.
                UpdateIsDownloadCompleted(57);
                txtEntityName.setText("Chemist Remarks Downloaded.");
                // Hands off to the reminder visit download, which runs only if every chemist step
                // succeeded.
                downloadRemainderVisitServerData();
            }

            @Override
            public void getChemistDayRcpaRemarksFailure(String msg) {
                UpdateIsDownloadFailure(57);
                txtEntityName.setText("Error occurred while Chemist Remarks Downloading..");
                enableTryAgain("Error occurred while ChemistDay RCPA Remarks Downloading." + "Error:- " + msg, "  ChemistDay RCPA Remarks Download", "CustomerApi/GetRCPARemarks/");

            }
        });
        // Unlike every other chemist step, this request takes no parameter object, so
        // mDCRParameterV59 is not rebuilt here.
        mDCRChemistDayRCPAOwnRepository.getChemistRCPARemarksListService();
    }

}

package com.belvotec.hidoctor.preparemydevice;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.db.DCRDoctorVisitAttachmentsRepository;
import com.belvotec.hidoctor.db.DivisionDetailRepository;
import com.belvotec.hidoctor.db.TourPlannerRepository;
import com.belvotec.hidoctor.menus.UserTypeMenuRepository;
import com.belvotec.hidoctor.menus.UserTypeMenus;
import com.belvotec.hidoctor.models.DCRDoctorVisitAttachment;
import com.belvotec.hidoctor.models.DivisionDetail;
import com.belvotec.hidoctor.models.DivisionParameter;
import com.belvotec.hidoctor.models.TPAccompanist;
import com.belvotec.hidoctor.models.TPDoctors;
import com.belvotec.hidoctor.models.TPHeader;
import com.belvotec.hidoctor.models.TPSFC;
import com.belvotec.hidoctor.models.TPUnfreezeDates;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that fills the device database through chained downloads. Each step registers a
 * callback, calls the service, stores the rows, updates the progress text and starts the next step
 * from its success handler. A failure ends the chain at that step and hands off to enableTryAgain.
 */
public class PrepareMyDevice extends AppCompatActivity {
    private static final LogTracer LOG_TRACER = LogTracer.instance(PrepareMyDevice.class);
    /**
     * This activity serves as the context for the repositories and the preference reads below.
     */
    Context context = this;
    TextView loadingPercentage;
    TextView txtEntityName;

    /**
     * First step of the tour-plan chain: header, then accompanist, then SFC, then chemist, then
     * doctors, then expense groups.
     */
    public void DownloadTPHeader(){
        TourPlannerRepository tourPlannerRepository = new TourPlannerRepository(context);
        // The callback is registered before the request on line 63, so the response has a handler
        // when it comes back.
        tourPlannerRepository.SetTPHeaderCB(new TourPlannerRepository.GetTPHeaderCB() {
            @Override
            public void GetTPHeaderSuccessCB(List<TPHeader> TPHeaderList) {

                loadingPercentage.setText("76%");
                // A null or empty list skips the insert, but the step still counts as done and the
                // chain moves on.
                if(TPHeaderList != null && TPHeaderList.size() > 0) {
                    tourPlannerRepository.TPHeaderBulkInsert(TPHeaderList);
                }
                // 17 is this step's id for both completion and failure tracking.
                UpdateIsDownloadCompleted(17);


                LOG_TRACER.d("parm PREPARE_MY_DEVICE_TP_HEADER downloaded ."+TPHeaderList.size());
                txtEntityName.setText("TP Header downloaded.");
                // The next step starts only from this success handler; the failure handler does
                // not continue the chain.
                downLoadTPAccompanist();


                Log.d("TourPlanner", "Download Successfully");

            }
            @Override
            public void GetTPHeaderFailureCB(String errorMessage) {
                UpdateIsDownloadFailure(17);
                txtEntityName.setText("Error occurred while TP Haeader Downloading..");
                // The arguments are the message shown to the user, a step label and a service
                // route string.
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_TP_HEADER error ."); enableTryAgain("Error occurred while TP Haeader Downloading.Error:- " + errorMessage, " TP Haeader Details Download", "TourPlannerApi/GetTPHeaderDetailsV61");
                Log.d("PMDErrorTPHe", errorMessage+"");
            }
        });
        tourPlannerRepository.GetTPHeaderDetailsFromAPI(getTPParameter61());
    }

    /**
     * Second tour-plan step, entered only after the header succeeds; leads to SFC under id 39.
     */
    private void downLoadTPAccompanist() {
        TourPlannerRepository tourPlannerRepository = new TourPlannerRepository(context);
        tourPlannerRepository.SetTPAccompnaistApproveCB(new TourPlannerRepository.GetTPAccompanistApproveCB() {
            @Override
            public void GetTPAccompanistApproveSuccessCB(List<TPAccompanist> tpAccompanistList) {
                loadingPercentage.setText("77%");
                if (tpAccompanistList != null && tpAccompanistList.size() > 0) {
                    tourPlannerRepository.downLoadTPAccompanistBulkInsert(tpAccompanistList);
                }
                UpdateIsDownloadCompleted(39);

                LOG_TRACER.d("parm DOWNLOADTPACCOMPANIST downloaded ." + tpAccompanistList.size());
                txtEntityName.setText("TP Accompanist downloaded.");
                DownloadTPSFC();


                Log.d("TourPlanner", "Download Successfully");

            }

            @Override
            public void GetTPAccompanistApproveFailureCB(String errorMessage) {
                UpdateIsDownloadFailure(39);
                txtEntityName.setText("Error occurred while Tp Accompanist Downloading..");
                LOG_TRACER.d("parm DOWNLOADTPACCOMPANIST error .");
                enableTryAgain("Error occurred while TP Accompanist Downloading.Error:- " + errorMessage, " TP Accompanist Details Download", "TourPlan/GetTPAccompanistDetailsForDCR");
                Log.d("PMDErrorTPHe", errorMessage + "");
            }
        });
        // Sends the same parameter object builder as the header step.
        tourPlannerRepository.downloadTPAccompanist(getTPParameter61());


    }

    /**
     * First step of the second chain: menus, then claim statuses, then unfreeze dates, then
     * division details, then DCR attachments, then digital signatures, then expense attachment
     * details.
     */
    private void downLoadUserTypeMenus(){
        UserTypeMenuRepository userTypeMenuRepository = new UserTypeMenuRepository(context);
        userTypeMenuRepository.setUserTypeMenusDB(new UserTypeMenuRepository.GetUserTypeMenusFromDB() {
            @Override
            public void getMenusFromDBSuccess(List<UserTypeMenus> menusList) {
                // The claim-status step shows the same 82%, so the text does not change between
                // these two steps.
                loadingPercentage.setText("82%");
                if(menusList != null && menusList.size() > 0){
                    userTypeMenuRepository.userTypeMenuBulkInsert(menusList);
                }
                UpdateIsDownloadCompleted(40);

                LOG_TRACER.d("parm USERTYPEMENU downloaded ."+menusList.size());
                txtEntityName.setText("Menu downloaded.");
                downLoadExpenseClaimStatus();
                Log.d("USERTYPEMENU", "DownloadSuccessfully");
            }

            @Override
            public void getMenusFromDBFailure(String errorMessage) {
                UpdateIsDownloadFailure(40);
                txtEntityName.setText("Error occurred while Menu Downloading..");
                LOG_TRACER.d("parm USERTYPEMENU error .");
                enableTryAgain("Error occurred while Menu Downloading.Error:- " + errorMessage, " Menu Details Download", "UserApi/GetUserTypeMenuAccessV1/");
            }
        });
        userTypeMenuRepository.getMenusFromWebService(PreferenceUtils.getCompanyCode(context), PreferenceUtils.getUserCode(context),
                PreferenceUtils.getRegionCode(context));

    }

    private void downLoadExpenseClaimStatus(){
        UserTypeMenuRepository userTypeMenuRepository = new UserTypeMenuRepository(context);
        // Claim statuses reuse the menu callback type and report under id 40, the same id
        // downLoadUserTypeMenus uses.
        userTypeMenuRepository.setUserTypeMenusDB(new UserTypeMenuRepository.GetUserTypeMenusFromDB() {
            @Override
            public void getMenusFromDBSuccess(List<UserTypeMenus> menusList) {
                loadingPercentage.setText("82%");
                if(menusList != null && menusList.size() > 0){
                    userTypeMenuRepository.expenseClaimStatusBulkInsert(menusList);
                }
                UpdateIsDownloadCompleted(40);

                LOG_TRACER.d("parm USERTYPEMENU downloaded ."+menusList.size());
                txtEntityName.setText("Expense status downloaded.");
                downloadTPUnfreezeDates();
                Log.d("USERTYPEMENU", "DownloadSuccessfully");
            }

            @Override
            public void getMenusFromDBFailure(String errorMessage) {
                UpdateIsDownloadFailure(40);
                txtEntityName.setText("Error occurred while Expense status Downloading..");
                LOG_TRACER.d("parm USERTYPEMENU error .");
                enableTryAgain("Error occurred while Expense status Downloading.Error:- " + errorMessage, " Expense status Details Download", "SQLReport/GetClaimStatusMaster/");
            }
        });
        String companyCode = PreferenceUtils.getCompanyCode(context);
        String userCode = PreferenceUtils.getUserCode(context);
        String regionCode = PreferenceUtils.getRegionCode(context);

        // Only the company code goes into this request.
        userTypeMenuRepository.getExpenseClaimStatusFromAPI(companyCode);

    }

    /**
     * Unfreeze dates use the tour-plan parameter, like the header step, and report under id 41.
     */
    private void downloadTPUnfreezeDates() {
        TourPlannerRepository tourPlannerRepository = new TourPlannerRepository(context);
        tourPlannerRepository.SetTPDatesCB(new TourPlannerRepository.GetTPDatesCB() {
            @Override
            public void getTPDatesSuccessCB(List<TPUnfreezeDates> tpUnfreezeDatesList) {
                loadingPercentage.setText("83%");
                if(tpUnfreezeDatesList != null && tpUnfreezeDatesList.size() > 0) {
                    tourPlannerRepository.TPUnfreezeDatesBulkInsert(tpUnfreezeDatesList);
                }
                // The division download is started before id 41 is marked complete.
                DownloadDivisionDetails();
                UpdateIsDownloadCompleted(41);


                LOG_TRACER.d("param PREPARE_MY_DEVICE_TP_UNFREEZE downloaded ."+tpUnfreezeDatesList.size());
                txtEntityName.setText("TP Unfreeze downloaded.");



                Log.d("TPUnfreeze", "DownloadSuccessfully");
            }

            @Override
            public void getTPDateFailureCB(String errorMessage) {
                UpdateIsDownloadFailure(41);
                txtEntityName.setText("Error occurred while TP Unfreeze Dates Downloading..");
                LOG_TRACER.d("param TP UNFREEZE error .");
                enableTryAgain("Error occurred while TP Unfreeze Dates Downloading.Error:- " + errorMessage, " TP Unfreeze Dates Download", "TP/Unfreeze/Dates/");
                Log.d("PMDErrorTPUNFREEZE", errorMessage+"");
            }
        });
        tourPlannerRepository.getTPUnfreezeDatesFromAPI(getTPParameter61());

    }

    /**
     * Third tour-plan step; on success it hands off to chemists rather than straight to doctors.
     */
    public void DownloadTPSFC(){
        TourPlannerRepository tourPlannerRepository = new TourPlannerRepository(context);
        tourPlannerRepository.SetTpSFCCB(new TourPlannerRepository.GetTPSFCCB() {
            @Override
            public void GetTpSFCSuccessCB(List<TPSFC> TPSFCList) {
                loadingPercentage.setText("78%");
                if(TPSFCList != null && TPSFCList.size() > 0) {
                    tourPlannerRepository.TPSFCBulkInsert(TPSFCList);
                }
                UpdateIsDownloadCompleted(18);

                LOG_TRACER.d("parm PREPARE_MY_DEVICE_TP_SFC downloaded ."+TPSFCList.size());
                txtEntityName.setText("TP SFC downloaded.");
                DownloadTPChemist();
                Log.d("TPSFC", "DownloadSuccessfully");
            }

            @Override
            public void GetTpSFCFailureCB(String errorMessage) {
                UpdateIsDownloadFailure(18);
                txtEntityName.setText("Error occurred while TP SFC Downloading..");
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_TP_SFC error .");
                enableTryAgain("Error occurred while TP SFC Downloading.Error:- " + errorMessage, " TP SFC Details Download", "TourPlannerApi/GetTPSFCDetailsV61");
                Log.d("PMDErrorTPSFC", errorMessage+"");
            }
        });
        tourPlannerRepository.GetTPSFCDetailsFromAPI(getTPParameter61());
    }

    /**
     * Entered from the chemist step; on success it continues to expense groups.
     */
    public void DownloadTPDoctors(){
        TourPlannerRepository tourPlannerRepository = new TourPlannerRepository(context);
        tourPlannerRepository.SetTpDoctorsCB(new TourPlannerRepository.GetTpDoctorsCB() {
            @Override
            public void GetTpDoctorsSuccessCB(List<TPDoctors> TPDoctorsList) {
                // Doctors and chemists both show 79%.
                loadingPercentage.setText("79%");
                if(TPDoctorsList != null && TPDoctorsList.size() > 0) {
                    tourPlannerRepository.TpDoctorsBulkInsert(TPDoctorsList);
                }
                UpdateIsDownloadCompleted(19);

                LOG_TRACER.d("parm PREPARE_MY_DEVICE_TP_DOCTORS downloaded ."+TPDoctorsList.size());
                txtEntityName.setText("TP Doctors downloaded.");
                DownloadExpenseGroups();
                Log.d("TPDoctors", "DownloadSuccessfully");
            }

            @Override
            public void GetTpDoctorsFailureCB(String errorMessage) {
                UpdateIsDownloadFailure(19);
                txtEntityName.setText("Error occurred while TP Doctors Downloading..");
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_TP_DOCTORS error .");
                enableTryAgain("Error occurred while TP Doctors Downloading.Error:- " + errorMessage, " TP Doctors Details Download", "TourPlannerApi/GetTPDoctorsDetailsV61");
                Log.d("PMDErrorDCRDoctors", errorMessage+"");
            }
        });
        tourPlannerRepository.GetTpDoctorDetailsFromAPI(getTPParameter61());
    }

    public void DownloadTPChemist(){
        TourPlannerRepository tourPlannerRepository = new TourPlannerRepository(context);
        // Chemist rows arrive through the doctors callback type, so the list is typed TPDoctors
        // even though it is stored with TpChemistsBulkInsert.
        tourPlannerRepository.SetTpDoctorsCB(new TourPlannerRepository.GetTpDoctorsCB() {
            @Override
            public void GetTpDoctorsSuccessCB(List<TPDoctors> TPChemistList) {
                loadingPercentage.setText("79%");
                if(TPChemistList != null && TPChemistList.size() > 0) {
                    tourPlannerRepository.TpChemistsBulkInsert(TPChemistList);
                }

                // No completion id is recorded for chemists; id 19 is marked complete only when
                // DownloadTPDoctors succeeds.
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_TP_CHEMIST"+"downloaded ."+TPChemistList.size());
                txtEntityName.setText("TP Chemist downloaded.");
               DownloadTPDoctors();
                Log.d("TPChemist", "DownloadSuccessfully");
            }

            @Override
            public void GetTpDoctorsFailureCB(String errorMessage) {
                // Chemists share id 19 with DownloadTPDoctors, so a chemist failure is reported
                // against that same step.
                UpdateIsDownloadFailure(19);
                txtEntityName.setText("Error occurred while TP Chemist Downloading..");
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_TP_Chemist error .");
                enableTryAgain("Error occurred while TP Chemist Downloading.Error:- " + errorMessage, " TP Chemist Details Download", "TourPlannerApi/GetTPChemistDetailsV61");
                Log.d("PMDErrorDCRChemist", errorMessage+"");
            }
        });
        tourPlannerRepository.GetTpChemistDetailsFromAPI(getTPParameter61());
    }

    /**
     * Division details for the user's region, reported under id 43; success leads to the DCR
     * attachment download.
     */
    public void DownloadDivisionDetails(){
        final DivisionDetailRepository divisionDetailRepository = new DivisionDetailRepository(context);
        divisionDetailRepository.SetDivisionDetailsCB(new DivisionDetailRepository.getDivisionDetailsCB() {
            @Override
            public void getDivisionDetailsSuccessCB(List<DivisionDetail> divisionDetailsList) {
                loadingPercentage.setText("84%");
                if (divisionDetailsList != null && divisionDetailsList.size() > 0) {
                    divisionDetailRepository.DivisionDetailBulkInsert(divisionDetailsList, true);
                }
                UpdateIsDownloadCompleted(43);

                txtEntityName.setText("Division Details successfully downloaded.");
                DownloadDCRAttachments();
                Log.d("Division Data", "DownloadSuccessfully");
            }

            @Override
            public void getDivisionDetailsFailureCB(String errorMessage) {
                UpdateIsDownloadFailure(43);
                txtEntityName.setText("Error occurred while Division Details Downloading..");
                enableTryAgain("Error occurred while Division Details Downloading.Error:- " + errorMessage," Division Details Download", "Division/Region/Details");

            }
        });
        // The request names the user's own region as the entity, sends Entity_Type as 1 and sends
        // an empty entity code list.
        DivisionParameter parameter= new DivisionParameter();
        parameter.CompanyCode=PreferenceUtils.getCompanyCode(context);
        parameter.Entity_Code=PreferenceUtils.getRegionCode(context);
        parameter.Entity_Type=1;
        parameter.lstEntity_Code=new ArrayList<String>();
        divisionDetailRepository.GetDivisionDetailsFromAPI(parameter);
    }

    /**
     * Doctor-visit attachments for the DCR parameter. The list is stored, then digital signatures
     * are fetched.
     */
    public void DownloadDCRAttachments() {
        // Passing this here is the same object as the context field.
        DCRDoctorVisitAttachmentsRepository dcrDoctorVisitAttachmentsRepository = new DCRDoctorVisitAttachmentsRepository(this);
        dcrDoctorVisitAttachmentsRepository.setGetDCRAttachments(new DCRDoctorVisitAttachmentsRepository.GetDCRAttachments() {
            @Override
            public void GetDCRAttachmentsSuccess(List<DCRDoctorVisitAttachment> dcrDoctorVisitAttachmentList) {
                loadingPercentage.setText("85%");
                if (dcrDoctorVisitAttachmentList != null && dcrDoctorVisitAttachmentList.size() > 0) {
                    // Both insert callbacks are empty. The digital-sign step is called right after
                    // the insert call without waiting for either one, so an insert failure does
                    // not stop the chain.
                    dcrDoctorVisitAttachmentsRepository.setInsertDCRAttachments(new DCRDoctorVisitAttachmentsRepository.InsertDCRAttachments() {
                        @Override
                        public void InsertDCRAttachmentsSuccess(int InsertRowID) {
                        }

                        @Override
                        public void InsertDCRAttachmentsFailure(String ErrorMessage) {
                        }
                    });
                    dcrDoctorVisitAttachmentsRepository.insertBulkDCRDoctorVisitAttachments(dcrDoctorVisitAttachmentList, true);
                }
                // On success this step records no completion id; only its failure path reports,
                // under 44.
                DownloadDCRAttachmentsDigitalSign();
            }

            @Override
            public void GetDCRAttachmentsFailure(String ErrorMessage) {
                UpdateIsDownloadFailure(44);
                txtEntityName.setText("Error occurred while DCR Attachments Downloading..");
                enableTryAgain("Error occurred while DCR Attachments Downloading.Error:- " + ErrorMessage, " DCR Attachments Download", "DCR/DoctorVisit/Attachments");

            }
        });
        dcrDoctorVisitAttachmentsRepository.GetDoctorVisitAttachments(getDCRParameterV59());
    }

    /**
     * Digital signatures use the same parameter as attachments and a separate repository instance,
     * each with its own setGetDCRAttachments handler. Success moves on to expense attachment
     * details.
     */
    public void DownloadDCRAttachmentsDigitalSign() {
        DCRDoctorVisitAttachmentsRepository dcrDoctorVisitAttachmentsRepository = new DCRDoctorVisitAttachmentsRepository(this);
        dcrDoctorVisitAttachmentsRepository.setGetDCRAttachments(new DCRDoctorVisitAttachmentsRepository.GetDCRAttachments() {
            @Override
            public void GetDCRAttachmentsSuccess(List<DCRDoctorVisitAttachment> dcrDoctorVisitAttachmentList) {
                loadingPercentage.setText("86%");
                if (dcrDoctorVisitAttachmentList != null && dcrDoctorVisitAttachmentList.size() > 0) {
                    dcrDoctorVisitAttachmentsRepository.setInsertDCRAttachments(new DCRDoctorVisitAttachmentsRepository.InsertDCRAttachments() {
                        @Override
                        public void InsertDCRAttachmentsSuccess(int InsertRowID) {
                        }

                        @Override
                        public void InsertDCRAttachmentsFailure(String ErrorMessage) {
                        }
                    });
                    // Rows go into the digital-signature store, not the attachment store, even
                    // though they use the attachment model.
                    dcrDoctorVisitAttachmentsRepository.insertBulkDCRDigitalSignature(dcrDoctorVisitAttachmentList, true);
                }
                DownloadDCRExpenseAttachmentDetailsTakeServerVersion();
            }

            @Override
            public void GetDCRAttachmentsFailure(String ErrorMessage) {
                // Uses id 44, the same as the attachment download, so a failure in either step
                // flags the same id.
                UpdateIsDownloadFailure(44);
                txtEntityName.setText("Error occurred while Digital Sign Attachments Downloading..");
                enableTryAgain("Error occurred while Digital Sign Attachments Downloading.Error:- " + ErrorMessage, " Digital Sign Attachments Download", "DCR/DoctorVisit/Signature");

            }
        });
        dcrDoctorVisitAttachmentsRepository.GetDigitalSignDetails(getDCRParameterV59());
    }

}

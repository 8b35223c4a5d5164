/*
 * Declares Retrofit requests around chemist visits in three groups. The first holds lookups for
 * RCPA remarks and chemist contacts. Per-day GETs each fetch one part of a single visit from the
 * company code, a DCR or user code and an integer visit id. V59 POSTs fetch the same parts from a
 * DCRParameterV59 body. Because the per-day calls share one key set and the V59 calls share one
 * parameter object, a caller can request accompanists, attachments, follow-ups, samples, detailed
 * products and RCPA own and competitor products for a visit with the same inputs. A module-access
 * lookup keyed by company and region closes the interface.
 */
package com.belvotec.hidoctor.API.service;

import com.belvotec.hidoctor.API.model.ModuleAccess;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRChemistDayAccompanist;
import com.belvotec.hidoctor.models.DCRChemistDayAttachment;
import com.belvotec.hidoctor.models.DCRChemistDayDetailedProduct;
import com.belvotec.hidoctor.models.DCRChemistDayFollowUp;
import com.belvotec.hidoctor.models.DCRChemistDayRCPACompetitor;
import com.belvotec.hidoctor.models.DCRChemistDaySamplePromotion;
import com.belvotec.hidoctor.models.DCRChemistVisit;
import com.belvotec.hidoctor.models.DCRChemsitDayRCPAOwn;
import com.belvotec.hidoctor.models.DCRDoctorAccompanist;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.models.DCRSampleProducts;
import com.belvotec.hidoctor.models.LstAccompanist;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ChemistDayService {


    //---------------------------------Chemist Day--------------------------------

    @GET("CustomerApi/GetRCPARemarks/{Company_Code}")
    Call<APIResponse<DCRChemsitDayRCPAOwn>> getChemistRCPARemarks(
            @Path("Company_Code") String companyCode
    );

    @POST("CustomerApi/GetChemistContactDetails/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<DCRChemistVisit>> GetChemistContactDetails(
            @Path("companyCode") String companyCode,
            @Path("userCode") String userCode,
            @Path("regionCode") String regionCode,
            @Body LstAccompanist lstAccompanist

    );



    //-------------------------------User per day Chemist Day-----------------------------

    @GET("ChemistVisit/Perday/{companyCode}/{DCRCode}/{VisitId}")
    Call<APIResponse<DCRChemistVisit>> getUserPerDayChemistVisitDetails(
            @Path("companyCode") String companyCode,
            @Path("DCRCode") String DCRCode,
            @Path("VisitId") int VisitId
    );

    /**
     * VisitId is an int that Retrofit writes into the path as decimal text; accompanist rows reuse
     * the DCRDoctorAccompanist model rather than a chemist-specific one.
     */
    @GET("Userperday/ChemistVisit/Accompanist/{companyCode}/{DCRCode}/{VisitId}")
    Call<APIResponse<DCRDoctorAccompanist>> getUserPerDayChemistAccompanist(
            @Path("companyCode") String companyCode,
            @Path("DCRCode") String DCRCode,
            @Path("VisitId") int VisitId
    );

    /**
     * Attachments and follow-ups are keyed by user code instead of DCR code, unlike the other
     * per-day calls.
     */
    @GET("Userperday/ChemistVisit/Attachments/{companyCode}/{userCode}/{VisitId}")
    Call<APIResponse<DCRChemistDayAttachment>> getUserPerDayChemistAttachments(
            @Path("companyCode") String companyCode,
            @Path("userCode") String userCode,
            @Path("VisitId") int VisitId
    );

    @GET("Userperday/ChemistVisit/Followups/{companyCode}/{userCode}/{VisitId}")
    Call<APIResponse<DCRChemistDayFollowUp>> getUserPerDayChemistFollowUps(
            @Path("companyCode") String companyCode,
            @Path("userCode") String userCode,
            @Path("VisitId") int VisitId
    );

    /**
     * Per-day sample promotion returns DCRSampleProducts, while the V59 variant returns
     * DCRChemistDaySamplePromotion, so the two results are parsed into different models.
     */
    @GET("Userperday/ChemistVisit/SamplePromotion/{companyCode}/{DCRCode}/{VisitId}")
    Call<APIResponse<DCRSampleProducts>> getUserPerDayChemistSamplePromotion(
            @Path("companyCode") String companyCode,
            @Path("DCRCode") String DCRCode,
            @Path("VisitId") int VisitId
    );

    @GET("Userperday/ChemistVisit/DetailedProducts/{companyCode}/{DCRCode}/{VisitId}")
    Call<APIResponse<DCRChemistDayDetailedProduct>> getUserPerDayDetailedProducts(
            @Path("companyCode") String companyCode,
            @Path("DCRCode") String DCRCode,
            @Path("VisitId") int VisitId
    );

    /**
     * Own-product RCPA results use the same model class as the RCPA remarks lookup at the top of
     * this interface.
     */
    @GET("Userperday/ChemistVisit/RCPAOwnProducts/{companyCode}/{DCRCode}/{VisitId}")
    Call<APIResponse<DCRChemsitDayRCPAOwn>> getUserPerDayRCPAOwnProducts(
            @Path("companyCode") String companyCode,
            @Path("DCRCode") String DCRCode,
            @Path("VisitId") int VisitId
    );

    @GET("Userperday/ChemistVisit/RCPACompetitorProducts/{companyCode}/{DCRCode}/{VisitId}")
    Call<APIResponse<DCRChemistDayRCPACompetitor>> getUserPerDayRCPACompetitorProducts(
            @Path("companyCode") String companyCode,
            @Path("DCRCode") String DCRCode,
            @Path("VisitId") int VisitId
    );


    //------------------------------DCR Chemist Day (V59)-------------------------------------------

    @POST("DCRDoctorVisitAPI/ChemistVisitDetailsForDate")
    Call<APIResponse<DCRChemistVisit>> getChemistVisitDetails(@Body DCRParameterV59 dcrParameterV59);

    /**
     * Like every V59 call here, this posts the whole DCRParameterV59 object, so one shared
     * parameter instance can drive all the sub-requests for a visit.
     */
    @POST("DCRDoctorVisitAPI/GetDCRChemistAccompanistV59/")
    Call<APIResponse<DCRChemistDayAccompanist>> getChemistDayAccompanist(@Body DCRParameterV59 dcrParameterV59);

    /**
     * Attachments and follow-ups live under a DCR/ChemistDay path rather than DCRDoctorVisitAPI,
     * yet take the same body.
     */
    @POST("DCR/ChemistDay/Attachments/")
    Call<APIResponse<DCRChemistDayAttachment>> getChemistDayAttachments(@Body DCRParameterV59 dcrParameterV59);

    @POST("DCR/ChemistDay/Followups/")
    Call<APIResponse<DCRChemistDayFollowUp>> getChemistDayFollowUps(@Body DCRParameterV59 dcrParameterV59);

    @POST("DCRDoctorVisitAPI/GetDCRChemistSamplePromotion/")
    Call<APIResponse<DCRChemistDaySamplePromotion>> getChemistDaySamplePromotion(@Body DCRParameterV59 dcrParameterV59);

    @POST("DCRDoctorVisitAPI/GetDCRChemistDetailedProductsDetails/")
    Call<APIResponse<DCRChemistDayDetailedProduct>> getChemistDayDetailedProducts(@Body DCRParameterV59 dcrParameterV59);

    @POST("DCRDoctorVisitAPI/GetDCRChemistRCPAOwnProductDetails/")
    Call<APIResponse<DCRChemsitDayRCPAOwn>> getChemistDayRCPAOwn(@Body DCRParameterV59 dcrParameterV59);

    @POST("DCRDoctorVisitAPI/GetDCRChemistRCPACompetitorProductDetails/")
    Call<APIResponse<DCRChemistDayRCPACompetitor>> getChemistDayRCPACompetitor(@Body DCRParameterV59 dcrParameterV59);

    /**
     * The result type is the nested DCRChemistVisit.lstChemistContacts, so contacts are parsed
     * directly rather than inside a visit object.
     */
    @POST("DCRDoctorVisitAPI/GetDCRChemistContactDetails/")
    Call<APIResponse<DCRChemistVisit.lstChemistContacts>> GetDCRChemistContactDetails(@Body DCRParameterV59 dcrParameterV59);

    /**
     * Fetches per-module access settings keyed by company and region only, with no user or DCR
     * code in the path.
     */
    @GET(" UserApi/ModuleWiseAccess/{CompanyCode}/{regionCode}")
    Call<APIResponse<ModuleAccess>> getModuleWiseAccess(
            @Path("CompanyCode") String CompanyCode,
            @Path("regionCode") String regionCode
    );


}

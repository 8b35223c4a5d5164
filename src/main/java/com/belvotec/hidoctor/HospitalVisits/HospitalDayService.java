/*
 * Declares the Retrofit POST endpoints for a hospital visit's details, follow-ups, samples,
 * detailed products, attachments, accompanists and contacts. Each endpoint sends a DCRParameterV59
 * as the request body and returns a Call wrapping an APIResponse of the matching item type. The
 * repository above builds this service from RetrofitAPIBuilder's instance and uses only
 * getHospitalContactDetails.
 */
package com.belvotec.hidoctor.HospitalVisits;

import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRChemistDayAttachment;
import com.belvotec.hidoctor.models.DCRChemistDayDetailedProduct;
import com.belvotec.hidoctor.models.DCRChemistDayFollowUp;
import com.belvotec.hidoctor.models.DCRDoctorAccompanist;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.models.DCRSampleProducts;
import com.belvotec.hidoctor.models.HospitalModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface HospitalDayService {
    /**
     * The paths have no leading slash, so Retrofit resolves them against the builder's base URL.
     */
    @POST("HospitalVisit/GetDCRHospitalVisitDetails/")
    Call<APIResponse<HospitalModel>> getHospitalDetails(@Body DCRParameterV59 dcrParameter);

    @POST("HospitalVisit/GetDCRHospitalFollowups/")
    Call<APIResponse<DCRChemistDayFollowUp>> getHospitalFollowupsDetails(@Body DCRParameterV59 dcrParameter);

    @POST("HospitalVisit/GetDCRHospitalSampleDetails/")
    Call<APIResponse<DCRSampleProducts>> getHospitalSampleDetails(@Body DCRParameterV59 dcrParameter);

    @POST("HospitalVisit/GetDCRHospitalDetailedProducts/")
    Call<APIResponse<DCRChemistDayDetailedProduct>> getHospitalDetailedProducts(@Body DCRParameterV59 dcrParameter);

    @POST("HospitalVisit/GetDCRHospitalAttachments/")
    Call<APIResponse<DCRChemistDayAttachment>> getHospitalAttachmentDetails(@Body DCRParameterV59 dcrParameter);

    @POST("HospitalVisit/GetDCRHospitalAccompanistDetails/")
    Call<APIResponse<DCRDoctorAccompanist>> getHospitalAccompanistDetail(@Body DCRParameterV59 dcrParameter);

    /**
     * The repository reads getStatus, getMessage and getResult from this response and treats
     * status 1 as success.
     */
    @POST("HospitalVisit/GetDCRHospitalContactDetails/")
    Call<APIResponse<HospitalModel>> getHospitalContactDetails(@Body DCRParameterV59 dcrParameter);
}

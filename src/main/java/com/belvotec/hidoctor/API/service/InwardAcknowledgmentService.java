/*
 * Declares the Retrofit calls for inward acknowledgment. They fetch pending counts and
 * acknowledgment lists, read remark history for a detail and batch, and post acknowledgments or
 * skip remarks. Each method only builds a Call, and nothing is sent until the caller runs execute
 * or enqueue. Every response arrives wrapped in APIResponse.
 */
package com.belvotec.hidoctor.API.service;

import com.belvotec.hidoctor.inwardAcknowledgment.InwardAcknowledgmentDetailsListModel;
import com.belvotec.hidoctor.inwardAcknowledgment.InwardAcknowledgmentModel;
import com.belvotec.hidoctor.inwardAcknowledgment.InwardAcknowledgmentSkipModel;
import com.belvotec.hidoctor.inwardAcknowledgment.InwardPendingCountModel;
import com.belvotec.hidoctor.inwardAcknowledgment.InwardRemarksHistoryModel;
import com.belvotec.hidoctor.models.APIResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface InwardAcknowledgmentService {

    @GET("ProductApi/GetInwardACK/{companyCode}/{userCode}")
    Call<APIResponse<InwardPendingCountModel>> GetInwardAcknowledgmentPendingCount(@Path("companyCode") String companyCode, @Path("userCode") String userCode);

    /**
     * Targets the same URL as the pending-count call, so both receive the same server payload;
     * only the model the converter parses it into differs.
     */
    @GET("ProductApi/GetInwardACK/{companyCode}/{userCode}")
    Call<APIResponse<InwardAcknowledgmentModel>> GetInwardAcknowledgmentService(@Path("companyCode") String companyCode, @Path("userCode") String userCode);

    /**
     * detailId is an int, so Retrofit writes its decimal text into the path; for example, 42
     * becomes the segment /42/.
     */
    @GET("ProductApi/GetInwardAckRemarks/{companyCode}/{DetailId}/{Batch_Number}")
    Call<APIResponse<InwardRemarksHistoryModel>> GetInwardRemarksService(@Path("companyCode") String companyCode, @Path("DetailId") int detailId, @Path("Batch_Number") String batchNumber);

    @POST("ProductApi/SaveInwardAck/{Company_Code}/{User_Code}")
    Call<APIResponse<String>> saveInwardRemarks(@Path("Company_Code") String companyCode, @Path("User_Code") String userCode, @Body List<InwardAcknowledgmentDetailsListModel> listModels);

    @POST("ProductApi/InsertInwardAckSkipRemarks/{Company_Code}")
    Call<APIResponse<String>> sendInwardSkipRemarks(@Path("Company_Code") String companyCode, @Body InwardAcknowledgmentSkipModel skipModel);
}

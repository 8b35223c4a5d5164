/*
 * Declares the Retrofit endpoints for expense data: per-day expense details and attachments,
 * pending claim approvals, claim details and attachments, and single or multiple approval posts.
 * Each method only returns a Call, which sends nothing until executed or enqueued.
 */
package com.belvotec.hidoctor.API.service;

import com.belvotec.hidoctor.API.model.ExpenseApprovalAttachmentModel;
import com.belvotec.hidoctor.API.model.ExpenseApprovalClaimDetailsModel;
import com.belvotec.hidoctor.API.model.ExpenseApprovalClaimDetailsMonthlyModel;
import com.belvotec.hidoctor.API.model.ExpenseApprovalModel;
import com.belvotec.hidoctor.API.model.ExpenseApprovalMultiUploadModel;
import com.belvotec.hidoctor.API.model.ExpenseSingleApprovalUploadModel;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRExpense;
import com.belvotec.hidoctor.models.DCRExpenseAttachment;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.models.ExpenseApprovalParameterModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface DCRExpenseDetailsService {
    /**
     * Path-keyed read of the same APIResponse<DCRExpense> that GetDCRExpenseDetailsV59 returns
     * from a body.
     */
    @GET("DCRExpenseApi/GetDCRExpenseDetails/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<DCRExpense>> getDCRExpenseDetails(@Path("companyCode") String companyCode,
                                                       @Path("userCode") String userCode,
                                                       @Path("regionCode") String regionCode);

    @POST("DCRExpenseApi/GetDCRExpenseDetailsV59")
    Call<APIResponse<DCRExpense>> GetDCRExpenseDetailsV59(@Body DCRParameterV59 dcrParameterV59);

    /**
     * expenseParameter is the same DCRParameterV59 type that the doctor visit reads send.
     */
    @POST("DCRExpenseApi/GetDCRExpenseAttachments_V1")
    Call<APIResponse<DCRExpenseAttachment>> GetDCRExpenseAttachmentFromAPI(@Body DCRParameterV59 expenseParameter);

    /**
     * User-per-day report form of GetDCRExpenseDetailsV59, with identical body and response types
     * but a different route.
     */
    @POST("UserPerdayReportAPI/GetDCRExpenseDetailsUserPerday")
    Call<APIResponse<DCRExpense>> GetDCRExpenseDetailsUserPerday(@Body DCRParameterV59 expenseParameter);

    /**
     * Attachment counterpart of the user-per-day details call, with the same body type.
     */
    @POST("UserPerdayReportAPI/GetDCRExpenseAttachments_UserPerDay")
    Call<APIResponse<DCRExpenseAttachment>> GetDCRExpenseAttachmentDetailsUserPerday(@Body DCRParameterV59 expenseParameter);

    /**
     * Both keys travel in the path, so no body is sent.
     */
    @GET("ExpenseClaim/Attachments/{companyCode}/{claimCode}")
    Call<APIResponse<ExpenseApprovalAttachmentModel>> getExpenseApprovalAttachmentDetails(@Path("companyCode") String companyCode,
                                                                                          @Path("claimCode") String claimCode);

    /**
     * The only method here that takes an ExpenseApprovalParameterModel body.
     */
    @POST("Pending/ExpenseClaimApproval")
    Call<APIResponse<ExpenseApprovalModel>> getExpenseApprovalCall(@Body ExpenseApprovalParameterModel expenseApprovalParameter);

    /**
     * Arguments fill the eight segments in declared order. The argument named claimedUserCode
     * fills LoginUserCode, and cycleCode fills Cylce_Code. Dates are strings, placed as given
     * without formatting.
     */
    @GET("ExpenseClaimDetails/{companyCode}/{User_Code}/{claimCode}/{DCR_From_Date}/{DCR_To_Date}/{Cylce_Code}/{Move_Order}/{LoginUserCode}")
    Call<APIResponse<ExpenseApprovalClaimDetailsModel>> getExpenseClaimDetails(@Path("companyCode") String companyCode,
                                                                               @Path("User_Code") String userCode,
                                                                               @Path("claimCode") String claimCode,
                                                                               @Path("DCR_From_Date") String fromDate,
                                                                               @Path("DCR_To_Date") String toDate,
                                                                               @Path("Cylce_Code") String cycleCode,
                                                                               @Path("Move_Order") String moveOrder,
                                                                               @Path("LoginUserCode") String claimedUserCode);

    /**
     * Flag and ClaimDate are placed in the path unchanged; the payload uses the monthly details
     * model.
     */
    @GET("ClaimDetails/{companyCode}/{UserCode}/{claimCode}/{Flag}/{ClaimDate}")
    Call<APIResponse<ExpenseApprovalClaimDetailsMonthlyModel>> getExpenseClaimMonthlyDetails(@Path("companyCode") String companyCode,
                                                                                             @Path("UserCode") String userCode,
                                                                                             @Path("claimCode") String claimCode,
                                                                                             @Path("Flag") String Flag,
                                                                                             @Path("ClaimDate") String ClaimDate);

    /**
     * Payment mode is a path segment, while the approval items go as one list body. The response
     * payload is typed as String.
     */
    @POST("Expense/MultipleApprove/{CompanyCode}/{User_Code}/{Region_Code}/{paymentMode}")
    Call<APIResponse<String>> getExpenseMultiUpload(@Path("CompanyCode") String CompanyCode,
                                                    @Path("User_Code") String User_Code,
                                                    @Path("Region_Code") String Region_Code,
                                                    @Path("paymentMode") String paymentMode,
                                                    @Body List<ExpenseApprovalMultiUploadModel> multiApprovalModel);

    /**
     * Single approval counterpart of getExpenseMultiUpload: every input is in the body and nothing
     * is in the path.
     */
    @POST("Expense/Approve")
    Call<APIResponse<String>> getExpenseSingleUploadDetails(@Body ExpenseSingleApprovalUploadModel expenseSingleApprovalUploadModel);
}

/*
 * Sends five kinds of Retrofit request about a customer: last-visit details, extra attributes,
 * region type, an access-log entry and DPM and MC data. Each request reports through its own
 * listener interface. A caller registers that listener with the matching setter, then calls the
 * request method, which enqueues the call and answers later from Retrofit's callback. Each handler
 * treats a non-null body with status 1 as success. Anything else, whether an HTTP error, another
 * status or a transport exception, is a failure carrying the same fixed message.
 */
package com.belvotec.hidoctor.db;

import android.content.Context;

import com.belvotec.hidoctor.API.model.DPMDoctorDetailsModel;
import com.belvotec.hidoctor.API.model.DPMandMCForPCPListModel;
import com.belvotec.hidoctor.API.model.DPMandMCForPCPModel;
import com.belvotec.hidoctor.API.service.UserService;
import com.belvotec.hidoctor.models.LastVisitPCPDetailsResponse;
import com.belvotec.hidoctor.models.LastVistPCPDetails;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PCPLastVisitRepository {

    /**
     * Each listener stays null until its setter runs; a response that arrives while its listener
     * is unset throws NullPointerException inside the callback.
     */
    private GetPCPDetails getPCPDetails;
    private GetAddtionalAttributes getAddtionalAttributes;
    private GetRegionTypeForPCP getRegionTypeForPCP;
    private SendPCPAccessLog sendPCPAccessLog;
    private GetDPMandMCForPCP getDPMandMCForPCP;
    private Context mContext;


    public PCPLastVisitRepository(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * The field is read when the response arrives, so a listener set after the request but before
     * the reply still receives it.
     */
    public void setgetPCPDetails(GetPCPDetails getPCPDetails) {
        this.getPCPDetails = getPCPDetails;
    }

    public void setgetAddtionalAttribute(GetAddtionalAttributes getAddtionalAttributes) {
        this.getAddtionalAttributes = getAddtionalAttributes;
    }

    public void setgetRegionTypeForPCP(GetRegionTypeForPCP getRegionTypeForPCP) {
        this.getRegionTypeForPCP = getRegionTypeForPCP;
    }

    public void setgetSendPCPAccessLog(SendPCPAccessLog sendPCPAccessLog){
        this.sendPCPAccessLog = sendPCPAccessLog;
    }

    public void setgetGetDPMandMCForPCP(GetDPMandMCForPCP getDPMandMCForPCP){
        this.getDPMandMCForPCP = getDPMandMCForPCP;
    }

    /**
     * Passes the customer code and the customer object straight to the service. On success the
     * response list, which may be null or empty, goes to the listener unchanged.
     */
    public void getPCPDetailsForEDetailing(String cusCode,LastVistPCPDetails customer) {
        UserService requestInterface = RetrofitAPIBuilder.getInstance().create(UserService.class);

        Call<LastVisitPCPDetailsResponse> responseCall = requestInterface.getPCPLAstVisit(cusCode,customer);
        responseCall.enqueue(new Callback<LastVisitPCPDetailsResponse>() {
            @Override
            public void onResponse(Call<LastVisitPCPDetailsResponse> call, Response<LastVisitPCPDetailsResponse> response) {
                LastVisitPCPDetailsResponse lastVistDetailsResponse = response.body();

                if (lastVistDetailsResponse != null && lastVistDetailsResponse.getStatus() == 1) {
                    List<LastVistPCPDetails> lastVisitlist = lastVistDetailsResponse.getList();
                    getPCPDetails.GetPCPDetailsOnSuccess(lastVisitlist);
                }
                else {
                    // A server reply with a status other than 1 gives the same text as a network
                    // failure, so the listener cannot tell the two apart.
                    getPCPDetails.GetPCPDetailsOnFailure("Network error, try again.");
                }
            }

            @Override
            public void onFailure(Call<LastVisitPCPDetailsResponse> call, Throwable t) {
                getPCPDetails.GetPCPDetailsOnFailure("Network error, try again.");
            }
        });
    }

    /**
     * The four strings are forwarded unchanged. On success the listener gets the list taken from
     * the response.
     */
    public void getAddtionAttributeForCustomer(String companyCode,String userCode, String cusCode, String configName) {
        UserService requestInterface = RetrofitAPIBuilder.getInstance().create(UserService.class);

        Call<LastVisitPCPDetailsResponse> responseCall = requestInterface.getAdditionalAttributes(companyCode,userCode,cusCode,configName);
        responseCall.enqueue(new Callback<LastVisitPCPDetailsResponse>() {
            @Override
            public void onResponse(Call<LastVisitPCPDetailsResponse> call, Response<LastVisitPCPDetailsResponse> response) {
                LastVisitPCPDetailsResponse lastVistDetailsResponse = response.body();

                if (lastVistDetailsResponse != null && lastVistDetailsResponse.getStatus() == 1) {
                    List<LastVistPCPDetails> addtionalAttributeList = new ArrayList<>();
                    addtionalAttributeList = lastVistDetailsResponse.getList();
                    getAddtionalAttributes.GetAddtionalAttributeOnSuccess(addtionalAttributeList);
                }
                else {
                    getAddtionalAttributes.GetAddtionalAttributeOnFailure("Network error, try again.");
                }
            }

            @Override
            public void onFailure(Call<LastVisitPCPDetailsResponse> call, Throwable t) {
                getAddtionalAttributes.GetAddtionalAttributeOnFailure("Network error, try again.");
            }
        });
    }

    /**
     * Looks up the region type from the region code alone; the results and failures follow the
     * same rules as the other requests.
     */
    public void getRegionTypeForPCP(String regionCode) {
        UserService requestInterface = RetrofitAPIBuilder.getInstance().create(UserService.class);

        Call<LastVisitPCPDetailsResponse> responseCall = requestInterface.getRegionTypePCP(regionCode);
        responseCall.enqueue(new Callback<LastVisitPCPDetailsResponse>() {
            @Override
            public void onResponse(Call<LastVisitPCPDetailsResponse> call, Response<LastVisitPCPDetailsResponse> response) {
                LastVisitPCPDetailsResponse lastVistDetailsResponse = response.body();

                if (lastVistDetailsResponse != null && lastVistDetailsResponse.getStatus() == 1) {
                    List<LastVistPCPDetails> lastVisitlist = lastVistDetailsResponse.getList();
                    getRegionTypeForPCP.GetRegionTypeForPCPOnSuccess(lastVisitlist);
                }
                else {
                    getRegionTypeForPCP.GetRegionTypeForPCPOnFailure("Network error, try again.");
                }
            }

            @Override
            public void onFailure(Call<LastVisitPCPDetailsResponse> call, Throwable t) {
                getRegionTypeForPCP.GetRegionTypeForPCPOnFailure("Network error, try again.");
            }
        });
    }


    /**
     * Unlike the other requests, success hands over the server's message string rather than a
     * list.
     */
    public void sendPCPAccessLog(String companyCode, LastVistPCPDetails req) {
        UserService requestInterface = RetrofitAPIBuilder.getInstance().create(UserService.class);

        Call<LastVisitPCPDetailsResponse> responseCall = requestInterface.sendPCPAccessLog(companyCode,req);
        responseCall.enqueue(new Callback<LastVisitPCPDetailsResponse>() {
            @Override
            public void onResponse(Call<LastVisitPCPDetailsResponse> call, Response<LastVisitPCPDetailsResponse> response) {
                LastVisitPCPDetailsResponse lastVistDetailsResponse = response.body();

                if (lastVistDetailsResponse != null && lastVistDetailsResponse.getStatus() == 1) {
                    sendPCPAccessLog.SendPCPAccessLogOnSuccess(lastVistDetailsResponse.getMessage());
                }
                else {
                    sendPCPAccessLog.SendPCPAccessLogOnFailure("Network error, try again.");
                }
            }

            @Override
            public void onFailure(Call<LastVisitPCPDetailsResponse> call, Throwable t) {
                sendPCPAccessLog.SendPCPAccessLogOnFailure("Network error, try again.");
            }
        });
    }

    /**
     * Uses its own response type. On success the list comes from getLstDPMandMC instead of
     * getList.
     */
    public void getDPMandMCForPCP(DPMDoctorDetailsModel req) {
        UserService requestInterface = RetrofitAPIBuilder.getInstance().create(UserService.class);

        Call<DPMandMCForPCPModel> responseCall = requestInterface.getDPMandMCForPCP(req);
        responseCall.enqueue(new Callback<DPMandMCForPCPModel>() {
            @Override
            public void onResponse(Call<DPMandMCForPCPModel> call, Response<DPMandMCForPCPModel> response) {
                DPMandMCForPCPModel DPMandMCForPCPModel = response.body();

                if (DPMandMCForPCPModel != null && DPMandMCForPCPModel.getStatus() == 1) {
                    List<DPMandMCForPCPListModel> lstDPMandMC = new ArrayList<>();
                    lstDPMandMC = DPMandMCForPCPModel.getLstDPMandMC();
                    getDPMandMCForPCP.GetDPMandMCForPCPOnSuccess(lstDPMandMC);
                }
                else {
                    getDPMandMCForPCP.GetDPMandMCForPCPOnFailure("Network error, try again.");
                }
            }

            @Override
            public void onFailure(Call<DPMandMCForPCPModel> call, Throwable t) {
                getDPMandMCForPCP.GetDPMandMCForPCPOnFailure("Network error, try again.");
            }
        });
    }

    /**
     * Each interface pairs with exactly one request method. From this class, the failure string is
     * always "Network error, try again.".
     */
    public interface GetPCPDetails {
        void GetPCPDetailsOnSuccess(List<LastVistPCPDetails> LastVistPCPDetails);
        void GetPCPDetailsOnFailure(String offlinemessage);
    }

    public interface GetAddtionalAttributes {
        void GetAddtionalAttributeOnSuccess(List<LastVistPCPDetails> LastVistPCPDetails);
        void GetAddtionalAttributeOnFailure(String offlinemessage);
    }

    public interface GetRegionTypeForPCP {
        void GetRegionTypeForPCPOnSuccess(List<LastVistPCPDetails> LastVistPCPDetails);
        void GetRegionTypeForPCPOnFailure(String offlinemessage);
    }

    public interface SendPCPAccessLog {
        void SendPCPAccessLogOnSuccess(String message);
        void SendPCPAccessLogOnFailure(String offlinemessage);
    }

    public interface GetDPMandMCForPCP {
        void GetDPMandMCForPCPOnSuccess(List<DPMandMCForPCPListModel> DPMandMCForPCPListModel);
        void GetDPMandMCForPCPOnFailure(String offlinemessage);
    }
}

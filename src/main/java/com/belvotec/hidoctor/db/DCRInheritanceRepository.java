package com.belvotec.hidoctor.db;

import android.content.Context;

import com.belvotec.hidoctor.API.model.DCRInheritance;
import com.belvotec.hidoctor.API.service.DCRDoctorVisitService;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.network.NetworkUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the server for the doctor visits a user may inherit from the accompanists of the DCR day.
 * The result goes to the GetDCRInheritanceCB set through SetDCRDoctorVisitCB.
 */
public class DCRInheritanceRepository {

    private Context mContext;
    private GetDCRInheritanceCB getDCRInheritanceCB;

    public DCRInheritanceRepository(Context context) {
        this.mContext = context;
    }

    public void SetDCRDoctorVisitCB(GetDCRInheritanceCB getDCRInheritanceCB) {
        this.getDCRInheritanceCB = getDCRInheritanceCB;
    }

    /**
     * Only status 1 counts as success.
     */
    public void getDCRInheritance(DCRInheritance dcrInheritance) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            DCRDoctorVisitService service = RetrofitAPIBuilder.getInstance().create(DCRDoctorVisitService.class);
            Call<APIResponse<DCRInheritance>> call = service.GetDCRInheritance(dcrInheritance);
            call.enqueue(new Callback<APIResponse<DCRInheritance>>() {
                @Override
                public void onResponse(Call<APIResponse<DCRInheritance>> call, Response<APIResponse<DCRInheritance>> response) {
                    APIResponse<DCRInheritance> apiResponse = response.body();
                    if (apiResponse != null) {
                        if (apiResponse.getStatus() == 1) {
                            getDCRInheritanceCB.getDCRDoctorVisitSuccessCB(apiResponse.getResult());
                        } else {
                            getDCRInheritanceCB.getDCRDoctorVisitFailureCB("status - " + apiResponse.getStatus() + ", Message : " + apiResponse.getMessage());
                        }
                    } else {
                        getDCRInheritanceCB.getDCRDoctorVisitFailureCB("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<DCRInheritance>> call, Throwable t) {
                    getDCRInheritanceCB.getDCRDoctorVisitFailureCB("onFailure :" + t.getMessage());
                }
            });
        } else {
            getDCRInheritanceCB.getDCRDoctorVisitFailureCB("No network");
        }
    }

    public interface GetDCRInheritanceCB {
        void getDCRDoctorVisitSuccessCB(List<DCRInheritance> dcrInheritanceList);

        void getDCRDoctorVisitFailureCB(String errorMessage);
    }
}

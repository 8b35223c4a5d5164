/*
 * Declares a single POST that sends a PSParameter as the request body and reads dashboard
 * collection values back as APIResponse<PrimarySales>.
 */
package com.belvotec.hidoctor.API.service;

import com.belvotec.hidoctor.API.model.PSParameter;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.PrimarySales;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CollectionsValueService {

    @POST("Dashboard/CollectionValues")
    Call<APIResponse<PrimarySales>> getCollectionValues(
            @Body PSParameter psParameter
    );

}

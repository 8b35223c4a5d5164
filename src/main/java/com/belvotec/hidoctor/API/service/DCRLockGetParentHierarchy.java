/*
 * Fetches the parent hierarchy for a company and user code; unlike the other services, the
 * response is the DCRLockParentHeirarchy model itself, not an APIResponse envelope.
 */
package com.belvotec.hidoctor.API.service;

import com.belvotec.hidoctor.API.model.DCRLockParentHeirarchy;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface DCRLockGetParentHierarchy {
    @GET("ParentHierarchy/Users/{companyCode}/{userCode}")
    Call<DCRLockParentHeirarchy> getParentHierarchy(@Path("companyCode") String companyCode, @Path("userCode") String userCode);
}

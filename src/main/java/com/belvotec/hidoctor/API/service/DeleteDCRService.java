/*
 * Declares one Retrofit GET whose path carries company, user, date and an int flag. The flag is
 * written as its decimal string, and the reply is an APIResponse of DCRHeader.
 */
package com.belvotec.hidoctor.API.service;

import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRHeader;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface DeleteDCRService {
    @GET("DCRHeaderApi/CheckDCRExist/{companyCode}/{userCode}/{dcrDate}/{flag}")
    Call<APIResponse<DCRHeader>> GetDeleteDCRDetailsService(@Path("companyCode") String companyCode, @Path("userCode") String userCode, @Path("dcrDate") String dcrDate, @Path("flag") int flag);
}

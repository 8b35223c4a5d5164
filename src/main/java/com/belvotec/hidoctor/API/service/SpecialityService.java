/*
 * Two GET lookups of specialities keyed by company code alone, one on the speciality API and one
 * on the customer API, both parsed into the Speciality model.
 */
package com.belvotec.hidoctor.API.service;

import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.Speciality;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface SpecialityService {

    @GET("SpecialityApi/GetSpeciality/{companyCode}")
    Call<APIResponse<Speciality>> GetSpecialityDetails(@Path("companyCode") String companyCode);

    @GET("CustomerApi/CustomerSpeciality/{Company_code}")
    Call<APIResponse<Speciality>> GetCustomerSpecialityDetails(@Path("Company_code") String Company_code);
}

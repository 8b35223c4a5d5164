/*
 * Looks up company details by subdomain name with one Retrofit GET; the name fills a single path
 * segment.
 */
package com.belvotec.hidoctor.API.service;

import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.Company;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface CompanyService {
    @GET("CompanyApi/GetCompanyDetailsV2/{subDomainName}")
    Call<APIResponse<Company>> getCompanyDetails(@Path("subDomainName") String subDomainName);
}

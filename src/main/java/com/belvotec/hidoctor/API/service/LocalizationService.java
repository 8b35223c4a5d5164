/*
 * Declares one GET call that fetches localization strings for a company and a language tag, which
 * is placed in the path as given.
 */
package com.belvotec.hidoctor.API.service;

import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.Localization;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface LocalizationService {
    @GET("LocalizationAPI/GetLocalizationStrings/{companyCode}/{languageTag}")
    Call<APIResponse<Localization>> getLocalizationDetailsService(@Path("companyCode")String companyCode, @Path("languageTag") String languageTag);
}

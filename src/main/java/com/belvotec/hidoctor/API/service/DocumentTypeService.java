/*
 * Declares a single Retrofit GET keyed by company code, returning an unexecuted Call for an
 * APIResponse of DocumentType.
 */
package com.belvotec.hidoctor.API.service;

import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DocumentType;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface DocumentTypeService {
    @GET(" DocumentType/List/V1/{companyCode}")
    Call<APIResponse<DocumentType>> getDocumentTypes(@Path("companyCode") String companyCode);
}

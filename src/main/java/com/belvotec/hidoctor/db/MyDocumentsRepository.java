/*
 * Fetches a page of documents and reports a document's download status through Retrofit, passing
 * results to listener interfaces held in fields. Each call returns at once, and the matching
 * listener is invoked later from the Retrofit callback, so the listener must be set through its
 * setter first. The context is kept only to read company and user codes through PreferenceUtils.
 */
package com.belvotec.hidoctor.db;

import android.content.Context;

import com.belvotec.hidoctor.API.service.MyDocumentsService;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.MyDocument;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyDocumentsRepository {
    /**
     * Receives the list on success, or on failure a message from the body, the HTTP status or the
     * exception.
     */
    public interface GetDocuments{
        void GetDocumentsOnSuccess(List<MyDocument> documentsList);
        void GetDocumentsOnFailure(String message);
    }

    /**
     * Receives the outcome of sendDocuementDownloadStatus.
     */
    public interface SendDownloaStatus{
        void SendDownloaStatusOnSuccess(List<MyDocument> documentsList);
        void SendDownloaStatusOnFailure(String message);
    }

    private Context mContext;

    private GetDocuments getDocuments;

    private SendDownloaStatus sendDownloaStatus;

    public MyDocumentsRepository(Context applicationContext) {
        mContext = applicationContext;
    }

    /**
     * Must be called before getDocumentsList, whose callbacks use this listener without a null
     * check.
     */
    public void setgetMyDocumentsList(GetDocuments getMyDocumentsList){
        getDocuments = getMyDocumentsList;
    }

    public void setgetDownloadStatus(SendDownloaStatus getDownloadStatus){
        sendDownloaStatus = getDownloadStatus;
    }

    /**
     * Company and user codes are read from preferences at call time, and the page index is sent as
     * a string, so page 2 goes out as "2".
     */
    public void getDocumentsList(int pageindex) {
        MyDocumentsService service = RetrofitAPIBuilder.getInstance().create(MyDocumentsService.class);
        Call<APIResponse<MyDocument>> call = service.getDocumentsListItemsV2(PreferenceUtils.getCompanyCode(mContext), PreferenceUtils.getUserCode(mContext), String.valueOf(pageindex));
        call.enqueue(new Callback<APIResponse<MyDocument>>() {
            @Override
            public void onResponse(Call<APIResponse<MyDocument>> call, Response<APIResponse<MyDocument>> response) {
                APIResponse<MyDocument> serviceResponse = response.body();
                // Only a body with status 1 counts as success; a body with another status passes
                // its own message, and a missing body passes the HTTP status message.
                if (serviceResponse != null && serviceResponse.getStatus() == 1) {
                    List<MyDocument> documentsList = serviceResponse.getResult();
                    getDocuments.GetDocumentsOnSuccess(documentsList);
                }else {
                    getDocuments.GetDocumentsOnFailure(serviceResponse != null ? serviceResponse.getMessage() : response.message());
                }
            }

            @Override
            public void onFailure(Call<APIResponse<MyDocument>> call, Throwable t) {
                // The message can be null when the throwable carries none.
                getDocuments.GetDocumentsOnFailure(t.getMessage());
            }
        });
    }

    /**
     * A null body passes the HTTP status message to the failure callback. Success always passes a null list, so the success
     * handler must not use the list.
     */
    public void sendDocuementDownloadStatus(MyDocument document,String regionCode){
        MyDocumentsService service = RetrofitAPIBuilder.getInstance().create(MyDocumentsService.class);
        // The raw APIResponse type carries no result type, since only the status and message are
        // read.
        Call<APIResponse> call = service.sendDownloadedDocumetStatus(regionCode,document);
        call.enqueue(new Callback<APIResponse>() {
            @Override
            public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                APIResponse serviceResponse = response.body();
                if (serviceResponse != null) {
                    if (serviceResponse.getStatus() == 1) {
                        sendDownloaStatus.SendDownloaStatusOnSuccess(null);
                    }else {
                        sendDownloaStatus.SendDownloaStatusOnFailure(serviceResponse.getMessage());
                    }
                }else {
                    sendDownloaStatus.SendDownloaStatusOnFailure(response.message());
                }
            }

            @Override
            public void onFailure(Call<APIResponse> call, Throwable t) {
                sendDownloaStatus.SendDownloaStatusOnFailure(t.getMessage());
            }
        });

    }
}

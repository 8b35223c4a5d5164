/*
 * Hands out Retrofit instances for several backend hosts, each built with a Gson JSON converter
 * and an OkHttp client that has 300-second connect and read timeouts and a Stetho network
 * interceptor. Five getters build their instance once and cache it in a static field; the three
 * getters for Google hosts clear their field first and so build a new instance on every call.
 * Every getter is static synchronized, so two threads cannot both find a field null and build two
 * instances at the same time.
 */
package com.belvotec.hidoctor.db;

import com.belvotec.hidoctor.common.ServerSetting;
import com.facebook.stetho.okhttp3.StethoInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitAPIBuilder {
    /**
     * Static fields shared by the whole process; each cached one stays set until the process ends,
     * since no code here clears it.
     */
    static Retrofit retrofit = null;
    static Retrofit surveyRetrofit = null;
    static Retrofit connectRetrofit = null;
    static Retrofit GoogleCallRetrofit ,GooglelocationRetrofit, GoogleLocationRoadsApi, HDCoreRetrofit, HDReportsRetrofit;

    /**
     * The base URL comes from ServerSetting.baseUrl on the first call only; once the instance is
     * cached, later calls reuse that base even if ServerSetting would now return something else.
     */
    public static synchronized Retrofit getInstance() {

        OkHttpClient okClient = new OkHttpClient();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The connect and read limits apply separately, so a slow request can fail on either one.
        builder.readTimeout(300, TimeUnit.SECONDS);
        builder.connectTimeout(300, TimeUnit.SECONDS);
        // A network interceptor sees the request as it goes out on the wire, after OkHttp adds its
        // own headers.
        builder.addNetworkInterceptor(new StethoInterceptor());


        // The client is built on each call, but a cached Retrofit keeps the client it was first
        // built with.
        OkHttpClient client = builder.build();
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(
                            ServerSetting.baseUrl("https://core-api.example/")
                    )
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build();
        }

        return retrofit;
    }

    /**
     * Same pattern as getInstance for a second core host, cached in HDCoreRetrofit.
     */
    public static synchronized Retrofit getInstanceForHDCore() {

        OkHttpClient okClient = new OkHttpClient();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(300, TimeUnit.SECONDS);
        builder.connectTimeout(300, TimeUnit.SECONDS);
        builder.addNetworkInterceptor(new StethoInterceptor());


        OkHttpClient client = builder.build();
        if (HDCoreRetrofit == null) {
            HDCoreRetrofit = new Retrofit.Builder()
                    .baseUrl(
                            ServerSetting.baseUrl("https://core-prod-api.example/")
                    )
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build();
        }

        return HDCoreRetrofit;
    }

    /**
     * Same pattern for the reports host, cached in HDReportsRetrofit.
     */
    public static synchronized Retrofit getInstanceForHDReports() {

        OkHttpClient okClient = new OkHttpClient();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(300, TimeUnit.SECONDS);
        builder.connectTimeout(300, TimeUnit.SECONDS);
        builder.addNetworkInterceptor(new StethoInterceptor());


        OkHttpClient client = builder.build();
        if (HDReportsRetrofit == null) {
            HDReportsRetrofit = new Retrofit.Builder()
                    .baseUrl(
                            ServerSetting.baseUrl("https://reports-api.example/")
                    )
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build();
        }

        return HDReportsRetrofit;
    }

    /**
     * Same pattern for the partner host, cached in connectRetrofit.
     */
    public static synchronized Retrofit getKennectInstance() {

        OkHttpClient okClient = new OkHttpClient();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(300, TimeUnit.SECONDS);
        builder.connectTimeout(300, TimeUnit.SECONDS);
        builder.addNetworkInterceptor(new StethoInterceptor());
        OkHttpClient client = builder.build();
        if (connectRetrofit == null) {
            connectRetrofit = new Retrofit.Builder()
                    .baseUrl(
                            ServerSetting.baseUrl("https://partner-api.example/")
                    )
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build();
        }

        return connectRetrofit;
    }

    /**
     * Same pattern for the survey host, cached in surveyRetrofit.
     */
    public static synchronized Retrofit getSurveyInstance() {

        OkHttpClient okClient = new OkHttpClient();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(300, TimeUnit.SECONDS);
        builder.connectTimeout(300, TimeUnit.SECONDS);
        builder.addNetworkInterceptor(new StethoInterceptor());
        OkHttpClient client = builder.build();
        if (surveyRetrofit == null) {
            surveyRetrofit = new Retrofit.Builder()
                    .baseUrl(
                            ServerSetting.baseUrl("http://survey-api.example/")
                    )
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build();
        }

        return surveyRetrofit;
    }

    public static synchronized Retrofit getGoogleApiInstance() {

        // Clearing the field makes the null check below always true, so each call returns a new
        // Retrofit with a new client; a caller that wants one instance must keep its own
        // reference.
        GoogleCallRetrofit=null;

        OkHttpClient okClient = new OkHttpClient();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(300, TimeUnit.SECONDS);
        builder.connectTimeout(300, TimeUnit.SECONDS);
        builder.addNetworkInterceptor(new StethoInterceptor());
        OkHttpClient client = builder.build();
        if (GoogleCallRetrofit == null) {
            GoogleCallRetrofit = new Retrofit.Builder()
                    .baseUrl(
                            ServerSetting.baseUrl("https://maps.googleapis.com/")
                    )
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build();
        }
        return GoogleCallRetrofit;
    }

    public static synchronized Retrofit getGoogleLocationApiInstance() {

        // Cleared like GoogleCallRetrofit, so every call builds a new instance for this host.
        GooglelocationRetrofit=null;

        OkHttpClient okClient = new OkHttpClient();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(300, TimeUnit.SECONDS);
        builder.connectTimeout(300, TimeUnit.SECONDS);
        builder.addNetworkInterceptor(new StethoInterceptor());
        OkHttpClient client = builder.build();
        if (GooglelocationRetrofit == null) {
            GooglelocationRetrofit = new Retrofit.Builder()
                    .baseUrl(
                            ServerSetting.baseUrl("https://www.googleapis.com/")
                    )
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build();
        }
        return GooglelocationRetrofit;
    }

    public static synchronized Retrofit getGoogleRoadApi(){

        // Cleared like the other Google fields, so a new Roads API instance is built on every
        // call.
        GoogleLocationRoadsApi=null;

        OkHttpClient okClient = new OkHttpClient();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(300, TimeUnit.SECONDS);
        builder.connectTimeout(300, TimeUnit.SECONDS);
        builder.addNetworkInterceptor(new StethoInterceptor());
        OkHttpClient client = builder.build();

        if(GoogleLocationRoadsApi == null) {
            GoogleLocationRoadsApi = new Retrofit.Builder()
                    .baseUrl(ServerSetting.baseUrl("https://roads.googleapis.com"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build();
        }

        return GoogleLocationRoadsApi;

    }
}

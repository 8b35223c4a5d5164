/*
 * Declares Retrofit endpoints for SFC data, report access details and printable reports. Lookups
 * keyed only by company, user and region use GET. Calls that also carry accompanist lists or
 * report parameters POST a body serialized by the configured converter. Four methods target the
 * same printable-report URL and differ only in the model the response is parsed into. The caller
 * therefore has to pick the method that matches the report described in the PrintableReports body.
 */
package com.belvotec.hidoctor.API.service;

import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.LstAccompanist;
import com.belvotec.hidoctor.models.SFC;
import com.belvotec.hidoctor.newReports.PrintableReports.PrintableDcrconsolidateReports;
import com.belvotec.hidoctor.newReports.PrintableReports.PrintablePlannedActualReports;
import com.belvotec.hidoctor.newReports.PrintableReports.PrintableReports;
import com.belvotec.hidoctor.newReports.PrintableReports.PrintableSalesReports;
import com.belvotec.hidoctor.newReports.PrintableReports.ReportsAccessDetail;
import com.belvotec.hidoctor.newReports.PrintableReports.SFCReports;
import com.belvotec.hidoctor.tourplanner.activity.SFCDoctors;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * A parameter value is substituted into its matching {placeholder}, so each annotation string must
 * match its placeholder name exactly, including case, as in RegionCode versus regionCode.
 */
public interface SFCService {


    /**
     * RegionName is also a path segment, so Retrofit percent-encodes any spaces or slashes in a
     * region name before sending.
     */
    @GET("SQLReport/GetExcelSFCRPTMobile/{companyCode}/{RegionCode}/{RegionName}/{UserCode_g}")
    Call<APIResponse<SFCReports>> GetSFCReportData(@Path("companyCode") String companyCode,
                                                          @Path("RegionCode") String RegionCode,
                                                          @Path("RegionName") String RegionName,
                                                          @Path("UserCode_g") String UserCode_g);

    /**
     * A plain GET keyed by company, user and region. GetSFCData_V61 uses the same three keys but
     * adds an accompanist body.
     */
    @GET("SFCApi/GetSFCData/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<SFC>> GetSFCData(@Path("companyCode") String companyCode,
                                                @Path("userCode") String userCode,
                                                @Path("regionCode") String regionCode);
    @GET("UserApi/GetReportsAccessDetails/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<ReportsAccessDetail>> GetReportsAccessDetail(@Path("companyCode") String companyCode,
                                                          @Path("userCode") String userCode,
                                                          @Path("regionCode") String regionCode);
    /**
     * Takes the same user and region keys as GetSFCData but uses POST, so an LstAccompanist body
     * can travel with the request.
     */
    @POST("SFCApi/GetSFCData_V61/{companyCode}/{userCode}/{regionCode}")
    Call<APIResponse<SFC>> GetSFCData_V61(@Path("companyCode") String companyCode,
                                                    @Path("userCode") String userCode,
                                                    @Path("regionCode") String regionCode,
                                          @Body LstAccompanist lstAccompanist);

    /**
     * The relative URL starts directly with GetSfcTaggedDoctors, with no controller prefix. It is
     * keyed by region only, with no user code, and the accompanist list goes in the body.
     */
    @POST("GetSfcTaggedDoctors/{companyCode}/{regionCode}")
    Call<APIResponse<SFCDoctors>> GetSFCTaggedDoctorData(@Path("companyCode") String companyCode,
                                                         @Path("regionCode") String regionCode,
                                                         @Body LstAccompanist lstAccompanist);


    /**
     * The response is parsed as PrintableDcrconsolidateReports. The request is identical to the
     * other three GetPrintable methods.
     */
    @POST("SQLReport/GetPrintableReport/{companyCode}")
    Call<APIResponse<PrintableDcrconsolidateReports>> GetPrintableDcrConsolidatedReports(@Path("companyCode") String companyCode,
                                                                                         @Body PrintableReports printableReports);

    /**
     * The same endpoint and body as the other printable calls, with the response read as
     * PrintableSalesReports.
     */
    @POST("SQLReport/GetPrintableReport/{companyCode}")
    Call<APIResponse<PrintableSalesReports>> GetPrintablesalesReports(@Path("companyCode") String companyCode,
                                                                         @Body PrintableReports printableReports);

    /**
     * The same endpoint and body again, with the response read as PrintablePlannedActualReports.
     */
    @POST("SQLReport/GetPrintableReport/{companyCode}")
    Call<APIResponse<PrintablePlannedActualReports>> GetPrintablePlannedActualReports(@Path("companyCode") String companyCode,
                                                                                         @Body PrintableReports printableReports);


    /**
     * The response model here is the same PrintableReports type that is sent as the request body.
     */
    @POST("SQLReport/GetPrintableReport/{companyCode}")
    Call<APIResponse<PrintableReports>> GetPrintableReports(@Path("companyCode") String companyCode,
                                                                               @Body PrintableReports printableReports);


}

/*
 * Declares Retrofit endpoints for the customer GPS routes. The POST methods put the company code,
 * and sometimes the user code, in the path and send either a Customer or a list as the serialized
 * body. One GET reads a skip count by company, user and division. The count endpoint and the data
 * endpoint take the same Customer body type, so one filter object can drive both.
 */
package com.belvotec.hidoctor.API.service;

import com.belvotec.hidoctor.API.model.DoctorLocationAddressListDetailModel;
import com.belvotec.hidoctor.API.model.DoctorLocationAddressModel;
import com.belvotec.hidoctor.API.model.PageCountModel;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.Customer;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface DoctorAddressLocationService {

    @POST("CustomerApi/CustomerGpsData/V2/{Company_Code}")
    Call<APIResponse<DoctorLocationAddressModel>> customerAddress(@Path("Company_Code") String companyCode, @Body Customer customer);

    /**
     * The whole list is serialized into one request body, so an empty list still sends a request.
     */
    @POST("CustomerApi/UpdateCustomerGpsData_V1/{Company_Code}/{User_Code}")
    Call<APIResponse<String>> upSyncCustomerAddress(@Path("Company_Code") String companyCode, @Path("User_Code") String user_Code, @Body List<DoctorLocationAddressListDetailModel> doctorLocationAddressList);

    @POST("CustomerApi/CustomerGpsDataCount/{Company_Code}")
    Call<APIResponse<PageCountModel>> pageCountAPI(@Path("Company_Code") String companyCode, @Body Customer customer);

    /**
     * Sends a list of Customer objects as one body, keyed in the path by company and user.
     */
    @POST("CustomerApi/InsertGeoFencingLocationSkipCount/{company_code}/{user_code}")
    Call<APIResponse<String>> InsertGeoFencingLocationSkipCount(@Path("company_code") String companyCode, @Path("user_code") String userCode, @Body List<Customer> customerList);


    /**
     * Uses the same company and user path values as the insert above, plus a division segment.
     */
    @GET("CustomerApi/GeoFencingLocationSkipCount/{company_code}/{user_code}/{division_code}")
    Call<APIResponse<Customer>> GetGeoFencingLocationSkipCount(@Path("company_code") String companyCode, @Path("user_code") String user_code, @Path("division_code") String divisionCode);




}

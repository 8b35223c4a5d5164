/*
 * Declares two POST calls that fetch order headers. Each takes OrderParameters as the JSON body
 * and parses into OrderHeader, and they differ only in endpoint path.
 */
package com.belvotec.hidoctor.API.service;

import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.OrderHeader;
import com.belvotec.hidoctor.models.OrderParameters;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface OrderService {

    @POST("Order/OrderListV63")
    Call<APIResponse<OrderHeader>> getChemistsOrderList(@Body OrderParameters orderParameters);

    @POST("Order/OrderList")
    Call<APIResponse<OrderHeader>> getOrderList(@Body OrderParameters orderParameters);
}

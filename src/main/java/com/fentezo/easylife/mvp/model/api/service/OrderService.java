/*
 * Declares order endpoints shared by several storefront areas: each URL is a caller-given prefix
 * followed by user/orderinfo/. The prefix goes in through an encoded @Path, so its slash is kept
 * as a path separator. With the prefix "zone/" and id 12, orderCancel posts to
 * zone/user/orderinfo/12/cancel/. Cancel, received and refund are POSTs with no body on one order,
 * the detail call is a GET on it, and the list takes its filters as a query map.
 */
package com.fentezo.easylife.mvp.model.api.service;

import com.fentezo.easylife.mvp.model.entity.HttpResponse;
import com.fentezo.easylife.mvp.model.entity.OrderEntity;
import com.fentezo.easylife.mvp.model.entity.ResultEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * The prefix must end in a slash, because the templates put user/ straight after it: "shop"
 * without one would give shopuser/orderinfo/. The Api ORDER_* constants end in a slash.
 */
public interface OrderService {

    /*商圈和商城通用路径*/
    /*通用的取消订单*/
    @POST("{path}user/orderinfo/{id}/cancel/")
    Observable<ResultEntity> orderCancel(@Header("Authorization") String token,
                                     @Path(value = "path", encoded = true) String path,
                                     @Path("id") int id
    );

    /*通用的确认收货*/
    @POST("{path}user/orderinfo/{id}/received/")
    Observable<ResultEntity> orderReceived(@Header("Authorization") String token,
                                     @Path(value = "path", encoded = true) String path,
                                     @Path("id") int id
    );

    /*通用的申请退单*/
    @POST("{path}user/orderinfo/{id}/refund/")
    Observable<ResultEntity> orderReFund(@Header("Authorization") String token,
                                         @Path(value = "path", encoded = true) String path,
                                         @Path("id") int id
    );



    /*商圈和专区通用路径 详情页面*/
    @GET("{path}user/orderinfo/{id}")
    Observable<OrderEntity> orderDetatils(@Header("Authorization") String token,
                                    @Path(value = "path", encoded = true) String path,
                                    @Path("id") int id
    );


    /*商圈和商城的订单列表*/
    @GET("{path}user/orderinfo/")
    Observable<HttpResponse<OrderEntity>> orderList(@Header("Authorization") String token,
                                      @Path(value = "path", encoded = true) String path,
                                      @QueryMap Map<String, Object> option
    );

}
